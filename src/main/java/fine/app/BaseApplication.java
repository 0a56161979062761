/*
 * onCreate sets the static app and ContextWrap.context, then registers lifecycle callbacks that
 * keep ContextWrap.context on the most recently created or resumed activity. When that activity is
 * destroyed, the context falls back to the Application. Destroying any other activity leaves it
 * unchanged.
 */
package fine.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import fine.context.ContextWrap;

/**
 * Base of the app's Application: keeps the static instance and points ContextWrap.context at the
 * live Activity, or at the Application when none is.
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs, so getApp() called earlier returns null.
     */
    protected static Application app;

    public static Context getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Set before any activity exists, so ContextWrap.context is never null after this point.
        ContextWrap.context = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ContextWrap.context = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ContextWrap.context = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The identity check stops a late destroy of an older activity from replacing the
                // one now shown.
                if (ContextWrap.context == activity) {
                    ContextWrap.context = app;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
