/*
 * Message codes passed in Message.what from the fingerprint callback to the screens' handlers.
 */
package com.dallavex.frame.mylibrary.ui.safe;

public class Constant {
    public static final int MSG_AUTH_SUCCESS = 100;
    public static final int MSG_AUTH_FAILED = 101;
    public static final int MSG_AUTH_ERROR = 102;
    public static final int MSG_AUTH_HELP = 103;
    public static final int MSG_COUNT_DOWN = 104;
}
