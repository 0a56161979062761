/*
 * Turns Weex JavaScript calls into navigation. Element jumps go through Director behind a
 * ThrottleListener. The address add and edit screens are opened by Director, and edit screens
 * receive the address wrapped in a MyEvent. Two methods launch external payment apps and show a
 * toast instead when no app handles the intent. Every method here runs on the UI thread.
 */
package com.torsaria.module;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.melvaza.app.Director;
import com.melvaza.app.ThrottleListener;
import com.melvaza.model.bean.Element;
import com.melvaza.model.bean.address.Address;
import com.melvaza.pages.address.address_select.PickshopAdd;
import com.melvaza.pages.address.address_select.PickshopUpdate;
import com.melvaza.pages.address.address_update.Delivery_Add;
import com.melvaza.pages.address.address_update.Delivery_Update;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import fine.jump.MyEvent;
import fine.toast.MyToast;

public class RouteModule extends WXModule {

    // 按Element跳转
    @JSMethod(uiThread = true)
    public void jtByElement(final Element element){
        // 避免多次点击
        ThrottleListener throttleListener = new ThrottleListener() {
            @Override
            public void run() {
                Director.INSTANCE.directByElement(element);
            }
        };
        // doRun is the entry point; run, which passes the element to Director, is not called
        // directly.
        throttleListener.doRun();
    }

    // 跳转微信(微信支付)
    @JSMethod(uiThread = true)
    public void jt_wxpay(){
        try {
            MyToast.show("正在跳转微信");
            // Builds an explicit launcher intent for the target app's main activity. NEW_TASK lets
            // the start succeed even from a non-Activity context.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            mWXSDKInstance.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mWXSDKInstance.getContext(), "找不到微信", Toast.LENGTH_SHORT).show();
        }
    }

    // 支付宝(支付宝支付)
    @JSMethod(uiThread = true)
    public void jt_alipay(){
        try {
            MyToast.show("正在跳转支付宝");
            // The URI is opened by whichever installed app handles its scheme. Unlike jt_wxpay, no
            // NEW_TASK flag is set here.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=20000056");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mWXSDKInstance.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mWXSDKInstance.getContext(), "找不到支付宝", Toast.LENGTH_SHORT).show();
        }
    }

    // 添加自提点
    @JSMethod(uiThread = true)
    public void addselfpick(){
        // Opens the add screen without passing any data.
        Director.INSTANCE.directTo(PickshopAdd.class);
    }

    // 添加配送点
    @JSMethod(uiThread = true)
    public void addaddress(){
        Director.INSTANCE.directTo(Delivery_Add.class);
    }

    // 编辑地址
    @JSMethod(uiThread = true)
    public void editaddress(Address address){
        // isDeliver picks the screen: true opens Delivery_Update and false opens PickshopUpdate. A
        // null address throws NullPointerException here.
        if(address.isDeliver){ // 是配送点
            Director.INSTANCE.directTo(Delivery_Update.class, new MyEvent(address));
        }else{
            Director.INSTANCE.directTo(PickshopUpdate.class, new MyEvent(address));
        }
    }

    // 返回,退出当前界面
    @JSMethod(uiThread = true)
    public void naviback(Address address){
        // Precondition: the Weex context must be an Activity, because the cast below is unchecked.
        Context context = mWXSDKInstance.getContext();
        ((Activity)context).onBackPressed();
    }

}
