/*
 * Gives the path of the downloaded update package, a fixed file name under the app's external
 * files directory or, when that is unavailable, its internal files directory, and stores the
 * update flag in user preferences.
 */
package com.welmeren.shoppingguide.util.update;

import android.content.Context;

import com.welmeren.shoppingguide.app.ShoppingGuideApp;
import com.welmeren.shoppingguide.storage.prefs.UserPrefs;

import java.io.File;

/**
 * 安装包文件位置与更新标记
 */
public class ApkFileUtil {

    private static final String APK_FILE_NAME = "update.apk";

    public static String getApkFilePath() {
        Context context = ShoppingGuideApp.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, APK_FILE_NAME).getAbsolutePath();
    }

    public static void setUpdateFlag(int flag) {
        UserPrefs.setUpdateFlag(flag);
    }
}
