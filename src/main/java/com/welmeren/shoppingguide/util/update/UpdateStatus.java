package com.welmeren.shoppingguide.util.update;

/**
 * 更新检查状态：60005 已取得新版本信息，60004 检查失败
 */
public class UpdateStatus {

    public static int statusCode;
}
