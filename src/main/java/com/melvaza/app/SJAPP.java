/*
 * Application subclass that sets up the app's global services at startup. onCreate configures
 * logging and then builds the shared HTTP stack in initHttp. It starts a location lookup that
 * records a default shop, routes image loading for two adapter libraries and for Weex, and
 * registers Weex modules and components. Slower SDKs are then initialized on a background thread.
 * Other code reaches the instance through getSjapp and the Retrofit client through getRetrofit,
 * which is null until initHttp has run.
 */
package com.melvaza.app;

import android.content.Context;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;

import com.amap.LocationHelp;
import com.amap.api.location.AMapLocation;
import com.apkfuns.logutils.LogUtils;
import com.teltenia.ui.toastresult.JdToastResult;
import com.bumptech.glide.Glide;
import com.zallavex.lesscode.core.$;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.solleza.anxian.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.ServerSetting;
import com.melvaza.http.api.ShopStatus;
import com.melvaza.http.interceptor.AddCookiesInterceptor;
import com.melvaza.http.interceptor.DeviceInfoInterceptor;
import com.melvaza.http.interceptor.ReceivedCookiesInterceptor;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.user.User;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;
import com.torsaria.compontent.HorizonScroll;
import com.torsaria.compontent.marquee.MarqueeComp;
import com.torsaria.module.DeviceModule;
import com.torsaria.module.EventModule;
import com.torsaria.module.LogModule;
import com.torsaria.module.RouteModule;
import com.torsaria.module.UserModule;

import fine.app.BaseApplication;
import fine.bitmap.FineBitmap;
import fine.context.ContextWrap;
import fine.device.DataClearManager;
import fine.toast.MyToast;

import java.util.concurrent.TimeUnit;

import net.idik.lib.slimadapter.viewinjector.ImageHandle;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.xutils.x;

import quick.adapter.helper.ImageHandler;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public class SJAPP extends BaseApplication {

    /**
     * Public mutable state: any screen can read or replace the selected address and the current
     * user.
     */
    public Address selectAddress;
    public User curentUser;

    private Retrofit retrofit;

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Casts the static app kept by BaseApplication, so the cast fails if the running application
     * is a different class.
     */
    public static SJAPP getSjapp() {
        return (SJAPP) app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.configTagPrefix = "LogUtils";

        // Both branches enable logging, and because isRelease always returns true the test-version
        // toast is never shown.
        if (APPConfig.isRelease()) {
            LogUtils.configAllowLog = true;
        } else {
            LogUtils.configAllowLog = true;
            MyToast.show("测试版本：" + APPConfig.BASE_URL);
        }

        initHttp();


        // Only the shop-id success callback does anything; the other callbacks discard their
        // results, so on any error the default shop id is simply not set.
        LocationHelp.startLocation(ContextWrap.context, new LocationHelp.CallBack() {
            @Override
            public void onGetRealAddress(AMapLocation aMapLocation) {
            }

            @Override
            public void onGetRealAddressErr(AMapLocation aMapLocation) {
            }

            @Override
            public void onGetShopId(ShopStatus shopStatus, AMapLocation aMapLocation) {
                MyAddress.setDefaultShopId(shopStatus.shopId);
            }

            @Override
            public void onGetShopIdError(AMapLocation aMapLocation) {
            }
        });


        // The two adapter libraries each keep their own image handler, and both send image loading
        // to FineBitmap.
        ImageHandler.setImageHandle(new FineBitmap());

        net.idik.lib.slimadapter.viewinjector.ImageHandler.setImageHandle(new ImageHandle() {
            @Override
            public void display(Context context, ImageView view, String url) {
                FineBitmap.display(view, url);
            }
        });

        // Any WXException thrown during registration is swallowed, so a module or component that
        // fails to register leaves no log here.
        try {
            WXSDKEngine.registerModule("route-module", RouteModule.class);
            WXSDKEngine.registerModule("log-module", LogModule.class);
            WXSDKEngine.registerModule("device-module", DeviceModule.class);
            WXSDKEngine.registerModule("event-module", EventModule.class);
            WXSDKEngine.registerModule("UserModule", UserModule.class);
            WXSDKEngine.registerComponent("horizon-scroll-comp", HorizonScroll.class);
            WXSDKEngine.registerComponent("marquee-comp", MarqueeComp.class);
        } catch (WXException ignored) {
        }

        // Weex image requests are loaded with Glide, and the quality and strategy arguments are
        // ignored.
        InitConfig config = new InitConfig.Builder().setImgAdapter(new IWXImgLoaderAdapter() {
            @Override
            public void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
                Glide.with(view.getContext())
                        .load(url).into(view);
            }
        }).build();
        WXSDKEngine.initialize(SJAPP.this, config);




        // This thread is started and not joined, so code that runs right after onCreate cannot
        // assume these SDKs are ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getExternalCacheDir returns null when external storage is unavailable, and the
                // call on it would then throw on this thread.
                DataClearManager.setExternalCache(getExternalCacheDir().getAbsolutePath());

                //图片工具
                $.getInstance().context(app)
                        .update(APPConfig.SJES_IMG_DIR_NAME, 5, R.mipmap.ic_launcher)
                        .build();

                x.Ext.init(app);
                JdToastResult.init(app);
                ShareSDK.initSDK(getSjapp());
            }
        }).start();
    }


    private void initHttp() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added, so the logger sees
        // each request after ServerSetting has handled it, and the cookie and device interceptors
        // act after logging.
        builder.addInterceptor(new ServerSetting());

        // isDebug is always false, so this resolves to BASIC, which logs only request and response
        // lines.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Full bodies and headers (cookies) are only logged in debug builds
        httpLoggingInterceptor.setLevel(APPConfig.isDebug()
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(httpLoggingInterceptor);
        builder.addInterceptor(new ReceivedCookiesInterceptor());
        builder.addInterceptor(new AddCookiesInterceptor());
        builder.addInterceptor(new DeviceInfoInterceptor());
        OkHttpClient okHttpClient = builder
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();

        // Retrofit calls return RxJava observables that subscribe on the IO scheduler, and JSON
        // bodies are converted with Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(APPConfig.BASE_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // OkGo gets a second client built from the same builder, so it has the same interceptors
        // and 10-second timeouts. Its cache time of 1000 * 3600 ms is one hour, and failed
        // requests are retried 3 times.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.DEFAULT)
                .setCacheTime(1000 * 3600)
                .setRetryCount(3);

    }
}
