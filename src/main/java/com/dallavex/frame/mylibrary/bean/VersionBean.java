/*
 * Holds update details: title, content, version name and code, a download address and a mustupdate
 * flag. Several accessors use names that differ from the fields behind them.
 */
package com.dallavex.frame.mylibrary.bean;

public class VersionBean {
    /**
     * title starts with preset text, so getTitle returns that until setTitle replaces it; the
     * other fields start null or 0.
     */
    private String title = "版本更新" ;
    private String content;
    private String versionname;
    private int versioncode;
    private String download;
    private int mustupdate;

    public String getVersionName() {
        return versionname;
    }

    public void setVersionName(String versionName) {
        this.versionname = versionName;
    }

    public int getVersionCode() {
        return versioncode;
    }

    public void setVersionCode(int versionCode) {
        this.versioncode = versionCode;
    }

    /**
     * getUrl and setUrl read and write the download field.
     */
    public String getUrl() {
        return download;
    }

    public void setUrl(String download) {
        this.download = download;
    }

    /**
     * getEnforce returns mustupdate as a plain int, 0 until set, and this class gives no meaning
     * to any value.
     */
    public int getEnforce() {
        return mustupdate;
    }

    public void setEnforce(int enforce) {
        this.mustupdate = enforce;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
