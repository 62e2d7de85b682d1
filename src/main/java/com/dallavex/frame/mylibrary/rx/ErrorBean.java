package com.dallavex.frame.mylibrary.rx;

/**
 * Reported to a bus listener when its subscription fails.
 */
public class ErrorBean {
    private final String code;
    private final String desc;

    public ErrorBean(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String toString() {
        // No getters: code and desc reach a listener only as this text.
        return "ErrorBean{code='" + code + "', desc='" + desc + "'}";
    }
}
