/*
 * Runs on the IntentService worker thread: it reads an ApkDownloadTask from the
 * "download_task_bean" extra and streams the task's URL into the single path from ApkFileUtil. It
 * then hashes the file with UpdateHelper.md5 and compares the result with the task's md5, ignoring
 * case. A failed download or a mismatch deletes the file. Otherwise a task that is not silent
 * opens the installer through UpdateChecker.installApk.
 */
package com.welmeren.shoppingguide.util.update;

import android.app.IntentService;
import android.content.Intent;

import com.welmeren.shoppingguide.util.common.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载安装包，校验 md5，非静默时下载完成后打开安装界面
 */
public class DownloadApkService extends IntentService {

    public DownloadApkService() {
        super("DownloadApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Precondition: the intent carries a task under this key, since the task is used on the
        // next line with no null check.
        ApkDownloadTask task = (ApkDownloadTask) intent.getSerializableExtra("download_task_bean");
        LogUtil.log("DownloadApkService--download-->" + task.getDownloadUrl() + " version " + task.getVersionCode());

        File file = new File(ApkFileUtil.getApkFilePath());
        if (!download(task.getDownloadUrl(), file)) {
            // This also removes any older package at the same path, because the download writes
            // over that file.
            file.delete();
            return;
        }
        String md5 = UpdateHelper.md5(file);
        // A task with no md5 counts as a mismatch, so an unverified file is deleted and never
        // installed.
        if (task.getMd5() == null || !task.getMd5().equalsIgnoreCase(md5)) {
            LogUtil.error("DownloadApkService--md5 mismatch-->" + md5 + " != " + task.getMd5());
            file.delete();
            return;
        }
        if (!task.isSilent()) {
            UpdateChecker.installApk(this, file.getAbsolutePath());
        }
    }

    private boolean download(String fileUrl, File file) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(fileUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 returns false before the output file is opened, so no
            // bytes are written in that case.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil.error("DownloadApkService--HTTP-->" + connection.getResponseCode());
                return false;
            }
            in = connection.getInputStream();
            // FileOutputStream truncates an existing file, so each download replaces the previous
            // package rather than appending to it.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogUtil.error("DownloadApkService--download-->" + e.getMessage());
            return false;
        } finally {
            // The streams are closed before the connection is disconnected, and close errors are
            // swallowed so the true or false already returned stands.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
