package com.dallavex.frame.mylibrary.rx;

/**
 * Bus event carrying the posted command as a string.
 */
public class SuccessBean {
    private final String command;

    public SuccessBean(Object command) {
        // String.valueOf keeps getCommand() non-null, so receivers can call equals on it.
        this.command = String.valueOf(command);
    }

    /**
     * A null command comes back as the text "null", never as null.
     */
    public String getCommand() {
        return command;
    }
}
