package fine.device;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness on a 0-255 scale.
 */
public class LightnessControl {

    /**
     * The system's brightness setting.
     */
    public static int GetLightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * Sets the brightness of the Activity's window only; the system setting stays.
     */
    public static void SetLightness(Activity activity, int value) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = value / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
