package fine.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App flags kept across starts: whether this is the first run, and the version code last seen.
 */
public class MyConfig {

    private static SharedPreferences prefs() {
        return BaseApplication.getApp().getSharedPreferences("MyConfig", Context.MODE_PRIVATE);
    }

    public static boolean isFirst() {
        return prefs().getBoolean("first", true);
    }

    public static void setFirst(boolean first) {
        prefs().edit().putBoolean("first", first).apply();
    }

    public static int getCurrentCode() {
        return prefs().getInt("currentCode", 0);
    }

    public static void setCurrentCode(int code) {
        prefs().edit().putInt("currentCode", code).apply();
    }
}
