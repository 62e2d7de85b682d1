package com.dallavex.frame.mylibrary.base;

/**
 * View side of the MVP pair: presenters report each network result here. The command is the
 * request path (or a caller tag) and errorCode "999999" marks a forced re-login.
 */
public interface IBaseView {

    <T> void onCompleteSuccess(T data, String command, String msg);

    <T> void onCompleteError(String errorCode, String errorMessage);
}
