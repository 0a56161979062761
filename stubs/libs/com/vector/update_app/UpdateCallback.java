// Stand-in for UpdateAppManager's callback, which the app extends: parses the update answer and
// hears whether there is a new version; onBefore and onAfter bracket the request.
package com.vector.update_app;

public abstract class UpdateCallback {
    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    public abstract void onBefore();

    public abstract void onAfter();

    public abstract void noNewApp();
}
