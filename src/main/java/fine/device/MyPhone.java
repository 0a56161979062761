package fine.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import fine.app.BaseApplication;

public class MyPhone {

    /**
     * The device's own number, or null when it is unknown or the phone permission is not granted.
     */
    public static String getLine1Number() {
        TelephonyManager tm = (TelephonyManager) BaseApplication.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void dial(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * An 11-digit mobile number with its middle four digits concealed (138****5678); any other
     * text as it is.
     */
    public static String getPhoneCnsconce(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
