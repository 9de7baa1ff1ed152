/*
 * Serializable holder for an APK download's file name, URL, md5 string, version code and silent
 * flag; being Serializable, it can be put in an Intent or Bundle extra.
 */
package com.welmeren.shoppingguide.util.update;

import java.io.Serializable;

/**
 * 安装包下载任务
 */
public class ApkDownloadTask implements Serializable {

    /**
     * Has a setter only; nothing in this class reads it back.
     */
    private String fileName;
    private String downloadUrl;
    private String md5;
    private int versionCode;
    private boolean silent;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
