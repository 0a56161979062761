/*
 * Runs one AMap location fix and turns its result into calls on a caller-supplied CallBack.
 * startLocation creates a new client on each call, sets it up for a single high-accuracy fix,
 * registers a listener and then starts it. When the fix succeeds, the listener reports the
 * location first. It then sends the coordinates to getShopIdNew and reports either the returned
 * ShopStatus or an error code. A failed fix is logged and reported instead.
 */
package com.amap;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.apkfuns.logutils.LogUtils;
import com.melvaza.http.api.ShopStatus;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.ResponseMessage;
import com.z.rx.ComposeHelper;
import com.z.rx.OnDataFail;

import rx.functions.Action1;

/**
 * 单次定位，定位成功后根据经纬度获取门店信息，结果通过 CallBack 回调。
 */
public class LocationHelp {

    public static void startLocation(Context context, CallBack callBack) {
        //初始化client
        AMapLocationClient mlocationClient = new AMapLocationClient(context);
        //设置定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //设置为最近的单次定位
        mLocationOption.setOnceLocationLatest(true);
        // Network timeout in milliseconds, so 3 seconds.
        mLocationOption.setHttpTimeOut(3000);
        mlocationClient.setLocationOption(mLocationOption);

        mlocationClient.setLocationListener(new AMapLocationListener() {
            //高德定位监听
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.d(aMapLocation);
                // A null location triggers no callback, so the caller hears nothing.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        //定位成功回调信息，设置相关消息
                        String latitude = aMapLocation.getLatitude() + "";
                        // Coordinates go to the API as decimal strings built by concatenation,
                        // e.g. 30.5 becomes "30.5".
                        String longitude = aMapLocation.getLongitude() + "";


                        // Reported before the shop request is sent, so the caller still gets the
                        // location if that request fails.
                        callBack.onGetRealAddress(aMapLocation);

                        ApiClient.getUserApi().getShopIdNew(latitude, longitude)
                                .compose(ComposeHelper.<ShopStatus>responseWithDialogAndMsg(null, new OnDataFail() {
                                    @Override
                                    public void onErrCode(ResponseMessage<?> message) {
                                        // OnDataFail's own error handling runs before the caller
                                        // is told the shop lookup failed.
                                        super.onErrCode(message);

                                        callBack.onGetShopIdError(aMapLocation);

                                    }
                                })).subscribe(new Action1<ShopStatus>() {

                            @Override
                            public void call(ShopStatus shopStatus) {

                                // Passes both the server result and the fix it was looked up for.
                                callBack.onGetShopId(shopStatus,aMapLocation);

                            }
                        });


                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息。
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());

                        // Any error code other than LOCATION_SUCCESS ends here, and no shop
                        // request is made.
                        callBack.onGetRealAddressErr(aMapLocation);
                    }
                }
            }
        });
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * For a non-null fix, exactly one of the two location methods is called, and shop methods only
     * follow onGetRealAddress.
     */
    public interface CallBack{

        void onGetRealAddress(AMapLocation aMapLocation);

        void onGetRealAddressErr(AMapLocation  aMapLocation);

        void onGetShopId(ShopStatus shopStatus,AMapLocation aMapLocation);

        void onGetShopIdError(AMapLocation aMapLocation);

    }


}
