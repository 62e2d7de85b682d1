package com.dallavex.frame.mylibrary.net;

import com.dallavex.frame.mylibrary.base.BaseApplication;
import com.dallavex.frame.mylibrary.utils.DialogUtils;

/**
 * Callback for one-off calls: by default an error is shown as a toast, except "999999", for
 * which the login prompt is already showing.
 */
public abstract class NetSimpleCallBack<T> implements NetWorkDataProcessingCallBack<T> {

    @Override
    public void onError(String error, String tag) {
        // The toast shows tag, the server message, not error, which holds the request path.
        if (!"999999".equals(error)) {
            DialogUtils.showShortToast(BaseApplication.getContext(), tag);
        }
    }
}
