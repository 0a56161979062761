package com.zallavex.lesscode.core;

import android.content.Context;

/**
 * The library's global settings: the app context and, for update downloads, the download
 * directory name, how often the progress notification is refreshed and its icon. Set up with
 * getInstance().context(..).update(..).build(). Nothing in the app reads them back, so they are
 * not kept.
 */
public class $ {

    private static final $ INSTANCE = new $();

    public static $ getInstance() {
        return INSTANCE;
    }

    public $ context(Context context) {
        return this;
    }

    public $ update(String downloadDirName, int notificationFrequent, int notificationIcon) {
        return this;
    }

    public void build() {
    }
}
