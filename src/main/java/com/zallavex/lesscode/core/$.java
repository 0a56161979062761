package com.zallavex.lesscode.core;

import android.content.Context;

/**
 * The library's global settings: the app context and, for update downloads, the download
 * directory name, how often the progress notification is refreshed and its icon. Set up with
 * getInstance().context(..).update(..).build().
 */
public class $ {

    public static Context sAppContext;
    public static String sUpdateDownloadDirName;
    public static int sUpdateNotificationFrequent;
    public static int sUpdateNotificationIcon;

    private static final $ INSTANCE = new $();

    private Context context;
    private String downloadDirName;
    private int notificationFrequent;
    private int notificationIcon;

    public static $ getInstance() {
        return INSTANCE;
    }

    public $ context(Context context) {
        this.context = context;
        return this;
    }

    public $ update(String downloadDirName, int notificationFrequent, int notificationIcon) {
        this.downloadDirName = downloadDirName;
        this.notificationFrequent = notificationFrequent;
        this.notificationIcon = notificationIcon;
        return this;
    }

    public void build() {
        sAppContext = context;
        sUpdateDownloadDirName = downloadDirName;
        sUpdateNotificationFrequent = notificationFrequent;
        sUpdateNotificationIcon = notificationIcon;
    }
}
