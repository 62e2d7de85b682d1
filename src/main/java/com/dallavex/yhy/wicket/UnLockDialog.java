/*
 * Centred unlock prompt built on BaseDialog: a close view only dismisses, while the image view
 * dismisses and then fires the optional OnConfirmListener. Back press cancels it but outside taps
 * do not. In initView its window is narrowed to the screen width less 24dp, with 80 px of side
 * padding on the decor view.
 */
package com.dallavex.yhy.wicket;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dallavex.frame.mylibrary.base.BaseDialog;
import com.dallavex.frame.mylibrary.utils.DensityUtils;
import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.yhy.R;

public class UnLockDialog extends BaseDialog {

    MyImageView popDiss;
    ImageView popConfirm;
    private OnConfirmListener listener;

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void OnComplet();
    }

    /**
     * Named form of the confirm callback; being a sub-interface, it goes through the one setter and
     * leaves the lambda call sites unambiguous.
     */
    public interface OnListener extends OnConfirmListener {
        /**
         * Implementers supply only UnLock; the default OnComplet forwards to it when the confirm
         * image is tapped.
         */
        void UnLock();

        @Override
        default void OnComplet() {
            UnLock();
        }
    }

    public UnLockDialog(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pop_unlock;
    }

    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isBackCancelable() {
        return true;
    }

    @Override
    protected int setAnimationStyle() {
        return R.style.app_dialog_animation;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void initView() {
        popConfirm = findViewById(R.id.iv_all);
        popDiss = findViewById(R.id.pop_diss);
        popDiss.setOnClickListener(view -> {
            dismiss();
        });
        popConfirm.setOnClickListener(view -> {
            // With no listener set, tapping confirm just closes the dialog.
            dismiss();
            if (listener != null) listener.OnComplet();
        });

        Window window = getWindow();
        window.getDecorView().setPadding(80, 0, 80, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();

        //宽度为屏幕宽度减去 24dp
        int screenWith = mContext.getResources().getDisplayMetrics().widthPixels;
        // 24dp becomes 72 px at a density of 3, so a 1080 px screen gives a window 1008 px wide.
        attributes.width = screenWith - DensityUtils.dp2px(mContext, 24.0F);
        initLayout(attributes);
    }


    /**
     * All three overloads only call showDialog; the image and buttons come from the layout.
     */
    public void showPop(String title) {
        super.showDialog();
    }

    public void showPop(String title, String msg) {
        super.showDialog();
    }

    public void showPop(String title, String msg, String confirm) {
        super.showDialog();
    }
}
