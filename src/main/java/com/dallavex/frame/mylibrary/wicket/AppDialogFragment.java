/*
 * Shows a dialog fragment built entirely from an AppDialogConfig, which supplies the layout, the
 * ids of the title, content, cancel and OK views, their texts and their click handlers.
 * newInstance stores the config on the instance. getRootLayoutId returns the config's layout, and
 * init then fills the inflated view from the same config.
 */
package com.dallavex.frame.mylibrary.wicket;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.base.AppDialogConfig;
import com.dallavex.frame.mylibrary.base.BaseDialogFragment;

/**
 * @ClassName AppDialogFragment
 * @Describe 描述: 一般方法的对话框
 */
public class AppDialogFragment extends BaseDialogFragment {

    /**
     * Set only by newInstance and kept outside the arguments bundle, so it does not survive
     * recreation.
     */
    private AppDialogConfig config;

    public static AppDialogFragment newInstance(AppDialogConfig config){
        Bundle bundle = new Bundle();
        AppDialogFragment fragment = new AppDialogFragment();
        fragment.config = config;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        // Recreated by the system, the fragment has lost its caller's texts and callbacks, so it
        // closes instead of showing a default dialog.
        if(config==null){config = new AppDialogConfig(); dismissAllowingStateLoss();}
        return config.getLayoutId();
    }

    @Override
    public void init(View view) {
        if(config!=null){
            TextView tvTitle = view.findViewById(config.getTitleId());
            setText(tvTitle,config.getTitle());
            TextView tvContent = view.findViewById(config.getContentId());
            setText(tvContent,config.getContent());
            Button btnCancel = view.findViewById(config.getCancelId());
            setText(btnCancel,config.getCancel());
            // Either button falls back to the base class's dismiss handler when the config has no
            // handler for it.
            btnCancel.setOnClickListener(config.getOnClickCancel()!=null?config.getOnClickCancel():getOnClickDismiss());
            btnCancel.setVisibility(config.isHideCancel()? View.GONE:View.VISIBLE);

            try {
                // The divider with id line follows the cancel button's visibility. In a layout
                // without it the lookup gives null and the exception is swallowed, so such layouts
                // still work.
                view.findViewById(R.id.line).setVisibility(config.isHideCancel()? View.GONE:View.VISIBLE);
            }catch (Exception e){}

            Button btnOk = view.findViewById(config.getOkId());
            setText(btnOk,config.getOk());
            btnOk.setOnClickListener(config.getOnClickOk()!=null?config.getOnClickOk():getOnClickDismiss());
        }
    }

}
