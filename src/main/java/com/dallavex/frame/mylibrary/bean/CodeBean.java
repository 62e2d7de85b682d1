/*
 * Plain serializable holder pairing a mobile string with a verify_list string, each set and read
 * through its own accessor with no checks, so either may stay null.
 */
package com.dallavex.frame.mylibrary.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * renaming a field changes it.
 */
public class CodeBean implements Serializable{

   private String mobile;
   private String verify_list;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerify_list() {
        return verify_list;
    }

    public void setVerify_list(String verify_list) {
        this.verify_list = verify_list;
    }

    @Override
    public String toString() {
        // Both values are wrapped in quotes even when null, e.g. mobile "123" and no verify_list
        // give CodeBean{mobile='123', verify_list='null'}.
        return "CodeBean{" +
                "mobile='" + mobile + '\'' +
                ", verify_list='" + verify_list + '\'' +
                '}';
    }
}
