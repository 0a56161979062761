package com.melvaza.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import fine.device.DeviceInfo;

/**
 * Whether the server's version is newer than the installed one, and the download of the new APK
 * (handed to the system, which downloads and installs it).
 */
public class UpdateManager {

    public static boolean $hasUpdate(int versionCode) {
        return versionCode > DeviceInfo.getVersionCode();
    }

    public static void $download(Activity context, String apkUrl) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
    }
}
