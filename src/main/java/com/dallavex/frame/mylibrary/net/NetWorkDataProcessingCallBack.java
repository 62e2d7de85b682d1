package com.dallavex.frame.mylibrary.net;

/**
 * Result of one API call. success is the parsed data (null when there is none), command the
 * request path and tag the server message; error is the request path, or "999999" when the
 * server ended the session.
 */
public interface NetWorkDataProcessingCallBack<T> {

    void onSuccess(T success, String command, String tag);

    /**
     * Implementations check error for "999999" first; any other value is a request path, not a
     * message.
     */
    void onError(String error, String tag);
}
