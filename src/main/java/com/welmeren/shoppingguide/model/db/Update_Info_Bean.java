/*
 * Mutable holder for update information, delivered as the data payload of ResponseAppUpdate, with
 * a plain getter and setter for each of its ten fields. Flags such as is_force and is_remember are
 * kept as ints rather than booleans, so any comparison against them is left to the caller. Setters
 * store values unchanged.
 */
package com.welmeren.shoppingguide.model.db;

import java.io.Serializable;

/**
 * Serializable, so a whole instance can be written into an Intent extra or Bundle. Every field is
 * a primitive or a String, which Java serialization handles without extra code.
 */
public class Update_Info_Bean implements Serializable {

    private int latest_version_code;
    private String latest_version_name;
    private String update_description;
    private int is_force;
    private int is_remember;
    /**
     * time and cycle are longs, so they hold values beyond the int range used by the version code.
     */
    private long time;
    private long cycle;
    private String apk_name;
    private String apk_download;
    private String md5_file;

    public int getLatest_version_code() {
        return latest_version_code;
    }

    public void setLatest_version_code(int latest_version_code) {
        this.latest_version_code = latest_version_code;
    }

    public String getLatest_version_name() {
        return latest_version_name;
    }

    public void setLatest_version_name(String latest_version_name) {
        this.latest_version_name = latest_version_name;
    }

    public String getUpdate_description() {
        return update_description;
    }

    public void setUpdate_description(String update_description) {
        this.update_description = update_description;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public int getIs_remember() {
        return is_remember;
    }

    public void setIs_remember(int is_remember) {
        this.is_remember = is_remember;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCycle() {
        return cycle;
    }

    public void setCycle(long cycle) {
        this.cycle = cycle;
    }

    public String getApk_name() {
        return apk_name;
    }

    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    public String getApk_download() {
        return apk_download;
    }

    public void setApk_download(String apk_download) {
        this.apk_download = apk_download;
    }

    public String getMd5_file() {
        return md5_file;
    }

    public void setMd5_file(String md5_file) {
        this.md5_file = md5_file;
    }
}
