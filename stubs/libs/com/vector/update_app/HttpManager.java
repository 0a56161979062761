// Stand-in for UpdateAppManager's HTTP hook, which the app implements: fetches the update URL's answer.
package com.vector.update_app;

public interface HttpManager {
    void asyncGet(String url, Callback callBack);

    void asyncPost(String url, Callback callBack);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }
}
