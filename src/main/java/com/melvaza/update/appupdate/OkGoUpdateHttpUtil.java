/*
 * Adapts HttpManager's GET and POST to OkGo. Each call wraps the caller's Callback in a
 * StringCallback, which turns the response body into a String for onResponse, or the exception's
 * text for onError.
 */
package com.melvaza.update.appupdate;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.vector.update_app.HttpManager;

/**
 * UpdateAppManager's requests, made with OkGo (set up in SJAPP).
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Callback callBack) {
        OkGo.<String>get(url).execute(new StringCallback(callBack));
    }

    @Override
    public void asyncPost(String url, Callback callBack) {
        OkGo.<String>post(url).execute(new StringCallback(callBack));
    }

    private static class StringCallback extends AbsCallback<String> {
        private final Callback callBack;

        StringCallback(Callback callBack) {
            this.callBack = callBack;
        }

        @Override
        public String convertResponse(okhttp3.Response response) throws Throwable {
            // Runs during OkGo's conversion step. The body can be read only once, so this text is
            // what onSuccess later receives.
            return response.body().string();
        }

        @Override
        public void onSuccess(Response<String> response) {
            callBack.onResponse(response.body());
        }

        @Override
        public void onError(Response<String> response) {
            // String.valueOf turns a missing exception into the text "null" instead of throwing.
            callBack.onError(String.valueOf(response.getException()));
        }
    }
}
