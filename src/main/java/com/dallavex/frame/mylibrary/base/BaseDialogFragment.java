package com.dallavex.frame.mylibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Base of simple dialog fragments: inflates getRootLayoutId() and hands the view to init().
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getRootLayoutId();

    public abstract void init(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme. Only the title bar is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, because DialogFragment adds the returned view itself.
        View view = inflater.inflate(getRootLayoutId(), container, false);
        // init runs on every onCreateView, so again whenever the view is recreated.
        init(view);
        return view;
    }

    /**
     * A null text leaves the view's text from the layout.
     */
    protected void setText(TextView textView, CharSequence text) {
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    protected View.OnClickListener getOnClickDismiss() {
        // Each call returns a new listener that closes this dialog.
        return v -> dismiss();
    }
}
