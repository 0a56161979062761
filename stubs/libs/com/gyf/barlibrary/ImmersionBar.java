// Stand-in for gyf ImmersionBar (com.gyf.barlibrary): sets the activity window's status bar colour,
// light or dark status bar icons, and lets the content fit below the bar.
package com.gyf.barlibrary;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity activity;
    private int statusBarColor;
    private boolean darkFont;
    private boolean fits;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** true: dark icons, for a light bar. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        return statusBarColorInt(ContextCompat.getColor(activity, statusBarColorRes));
    }

    public ImmersionBar statusBarColorInt(int statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    /** true: the content view is laid out below the status bar. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (fits && content != null) {
            content.setFitsSystemWindows(true);
            content.requestApplyInsets();
        }
    }
}
