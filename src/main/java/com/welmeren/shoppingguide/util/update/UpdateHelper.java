/*
 * Checks a downloaded update package by md5. isApkDownloaded hashes the file at ApkFileUtil's path
 * and compares the result, ignoring case, with the md5 from the version info. md5 streams any file
 * through MessageDigest in 8 KB blocks and returns lowercase hex, or an empty string on failure.
 */
package com.welmeren.shoppingguide.util.update;

import android.text.TextUtils;

import com.welmeren.shoppingguide.model.db.Update_Info_Bean;
import com.welmeren.shoppingguide.util.common.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 安装包校验
 */
public class UpdateHelper {

    /**
     * 安装包已下载且 md5 与版本信息一致
     */
    public static boolean isApkDownloaded(Update_Info_Bean bean) {
        // A null bean or a blank expected md5 reports "not downloaded". Because of this check, the
        // empty string that md5 returns on failure can never match.
        if (bean == null || TextUtils.isEmpty(bean.getMd5_file())) {
            return false;
        }
        File file = new File(ApkFileUtil.getApkFilePath());
        return file.isFile() && bean.getMd5_file().equalsIgnoreCase(md5(file));
    }

    /**
     * 文件的 md5（小写十六进制），读取失败返回 ""
     */
    public static String md5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff turns the signed byte into 0 to 255, so -1 becomes 255 and prints as
                // "ff". The 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException e) {
            LogUtil.error("UpdateHelper--md5--->" + e.getMessage());
            return "";
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error("UpdateHelper--md5--->" + e.getMessage());
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
