/*
 * After register, every change under the SMS content tree triggers onChange. onChange checks
 * READ_SMS, queries the inbox newest first, and runs the code pattern over the first body only.
 * The activity given to the constructor serves the permission check and the query. register and
 * unregister use the resolver of the activity passed to them.
 */
package com.yi.vuxlibrary;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * While registered, watches the SMS store and puts the verification code (4 to 6 digits) of the
 * newest received message into the target field. Needs the READ_SMS permission; without it
 * nothing is read.
 */
public class SmsContent extends ContentObserver {

    /**
     * Observed tree. Because register passes notifyForDescendants true, changes under sub-URIs
     * such as the inbox arrive too.
     */
    private static final Uri SMS = Uri.parse("content://sms/");
    private static final Uri INBOX = Uri.parse("content://sms/inbox");
    /**
     * The lookarounds stop a match inside a longer number: "code 1234567" yields nothing, while
     * "code 123456, valid 5 min" yields 123456.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    private final Activity activity;
    private final EditText target;

    /**
     * The handler sets the thread onChange runs on, and target is changed inside onChange, so that
     * thread is the one that touches the view.
     */
    public SmsContent(Activity activity, Handler handler, EditText target) {
        super(handler);
        this.activity = activity;
        this.target = target;
    }

    public void register(Activity activity) {
        activity.getContentResolver().registerContentObserver(SMS, true, this);
    }

    public void unregister(Activity activity) {
        activity.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Fetches only the body column, sorted newest first, so moveToFirst lands on the latest
        // message.
        Cursor cursor = activity.getContentResolver().query(INBOX, new String[]{"body"}, null, null, "date desc");
        if (cursor == null) {
            return;
        }
        try {
            // An empty inbox, or a body with no 4 to 6 digit run, leaves the field as it is.
            if (cursor.moveToFirst()) {
                Matcher matcher = CODE.matcher(cursor.getString(0));
                if (matcher.find()) {
                    target.setText(matcher.group());
                    // Places the caret after the inserted code.
                    target.setSelection(target.length());
                }
            }
        } finally {
            // Closes the cursor even if matching or setText throws.
            cursor.close();
        }
    }
}
