package fine.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflation with the application's context, for code that holds no context.
 */
public class MyLayoutInflater {

    public static LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(BaseApplication.getApp());
    }

    public static View inflate(int layoutId, ViewGroup parent, boolean attachToRoot) {
        return getLayoutInflater().inflate(layoutId, parent, attachToRoot);
    }
}
