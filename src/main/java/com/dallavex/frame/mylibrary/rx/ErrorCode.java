/*
 * Holds the code and description the RxBus helpers report on stream errors.
 */
package com.dallavex.frame.mylibrary.rx;

public class ErrorCode {
    public static String ERROR_CODE_RXBUS = "-8007";
    public static String ERROR_DESC_RXBUS = "RxBus出现异常";
}
