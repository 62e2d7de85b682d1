package com.dallavex.frame.mylibrary.net;

/**
 * Result type of BaseAddPresenter, which receives no data.
 */
public class CjResponse {
}
