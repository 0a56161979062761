/*
 * Lets Weex JavaScript drive the host screen: it forwards back presses, shows and hides a loading
 * indicator, stores the selected address and posts a coupon-selected event. The loading view
 * object is created on the first showLoading and reused afterwards, so calling hideLoading before
 * any showLoading does nothing.
 */
package com.torsaria.module;

import android.app.Activity;
import android.content.Context;

import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.model.bean.address.Address;
import com.melvaza.pages.coupon.list.SelectCouponSuccess;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import fine.event.FineEvent;

public class EventModule extends WXModule{
    /**
     * Created on the first showLoading with the instance context, then kept so that hideLoading
     * cancels the same view.
     */
    private IShowProgressImpl iShowProgress;

    @JSMethod(uiThread = true)
    public void onbackpress(){
        Context context = mWXSDKInstance.getContext();
        // Back is forwarded only when the Weex context is an Activity; otherwise the call does
        // nothing.
        if(context instanceof Activity){
            ((Activity) context).onBackPressed();
        }
    }

    @JSMethod(uiThread = true)
    public void showLoading(){
        if(iShowProgress==null) iShowProgress = new IShowProgressImpl(mWXSDKInstance.getContext());
        iShowProgress.showLoadingView();
    }

    @JSMethod(uiThread = true)
    public void hideLoading(){
        if(iShowProgress==null) return;
        iShowProgress.cancelLoadingView();
    }

    @JSMethod(uiThread = false)
    public void setSelectAddress(Address address){
        // Runs off the UI thread and hands the address straight to MyAddress.
        MyAddress.setSelectAddress(address);
    }


    @JSMethod(uiThread = true)
    public void usecoupon(){
        mWXSDKInstance.getContext();
        mWXSDKInstance.getUIContext();
        // Announces the coupon choice as a SelectCouponSuccess event on FineEvent, for whatever
        // subscribes to that type.
        FineEvent.post(new SelectCouponSuccess());
    }

}
