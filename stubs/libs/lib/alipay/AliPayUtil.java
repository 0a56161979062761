// Stand-in for the Alipay pay helper. Alipay is a pay service that isn't here: a pay answers unpaid
// (onFail with status "4000") on the main thread.
package lib.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AliPayUtil {
    /** Only tests set this (by reflection): pays then go through. */
    static boolean paid;
    private Callback callback;

    public interface Callback {
        void onPaySuccess();

        void onFail(String resultStatus);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void pay(Activity activity, String orderInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.onPaySuccess();
                } else {
                    callback.onFail("4000");
                }
            }
        });
    }
}
