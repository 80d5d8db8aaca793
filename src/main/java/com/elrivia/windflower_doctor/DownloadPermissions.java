/*
 * Declares three permission name strings as constants; all share one prefix and differ only in the
 * final segment, so each must be used exactly as spelled.
 */
package com.elrivia.windflower_doctor;

public final class DownloadPermissions {
    public static final String ACCESS_DOWNLOAD_MANAGER =
            "com.example.downloadtest.permission.ACCESS_DOWNLOAD_MANAGER";

    public static final String ACCESS_DOWNLOAD_MANAGER_ADVANCED =
            "com.example.downloadtest.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";

    public static final String SEND_DOWNLOAD_COMPLETED_INTENTS =
            "com.example.downloadtest.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";
}
