/*
 * Finds which of the given runtime permissions are not yet granted, keeps that list in lacking,
 * and asks the system for only those. lacksPermissions has to run before requestPermission,
 * because requestPermission reads the list it left behind. The activity's permission result is
 * then passed to requestPermissionsResult, which reports to the same PermissionGrant.
 */
package com.melvaza.update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: finds the ones not granted yet, asks for them, and tells the grant callback
 * the outcome (requestStatus 201: refused by the user).
 */
public class PermissionUtils {

    public static final int STATUS_REFUSED = 201;

    private final Activity activity;
    private final Context context;
    /**
     * Permissions found missing by the most recent lacksPermissions call. It starts empty, so a
     * requestPermission before any check reports granted at once.
     */
    private String[] lacking = new String[0];

    public PermissionUtils(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Replaces lacking on every call, so only the latest check counts. Example: with camera
     * granted and storage not, lacking becomes {storage} and the result is true.
     */
    public boolean lacksPermissions(String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        lacking = list.toArray(new String[0]);
        return lacking.length > 0;
    }

    /**
     * With nothing lacking, the callback fires synchronously. Otherwise the answer comes back
     * through the activity's onRequestPermissionsResult, not through grant.
     */
    public void requestPermission(int requestCode, PermissionGrant grant) {
        if (lacking.length == 0) {
            grant.onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, lacking, requestCode);
        }
    }

    /**
     * The first entry that is not granted ends the loop with a deny. The permissions array is not
     * read.
     */
    public void requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionGrant grant) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                grant.onPermissionDeny(requestCode, STATUS_REFUSED);
                return;
            }
        }
        grant.onPermissionGranted(requestCode);
    }

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);

        void onPermissionDeny(int requestCode, int requestStatus);
    }
}
