/*
 * Screen for adding a new delivery address on top of the shared address form. It fills the phone
 * field with the device's line number and limits that field to digits. When the base form calls
 * postData after validation, it sends reqAddress to the add-address API, shows a success toast and
 * closes.
 */
package com.melvaza.pages.address.address_update;

import android.text.method.DigitsKeyListener;

import com.solleza.anxian.R;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.AddressResp;
import com.melvaza.pages.address.address_update.base.Delivery_Add_and_Update;
import com.z.rx.ComposeHelper;

import fine.device.MyPhone;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import rx.functions.Action1;

@Layout(R.layout.address_delivery_add)
public class Delivery_Add extends Delivery_Add_and_Update {

    public static final int JT = 52;

    @Override protected void onFinishedCreate() {
        super.onFinishedCreate();
        // This runs after super.onFinishedCreate because phone_pane is only created there. The
        // base class set the field to phone input, and setKeyListener then narrows it to digits.
        phone_pane.setValue(MyPhone.getLine1Number());
        phone_pane.info2.setKeyListener(DigitsKeyListener.getInstance());//设置只能输数字
    }

    @Override protected void postData() {
        ApiClient
                .getUserApi()
                .addAddress(reqAddress)
                .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                .subscribe(new Action1<AddressResp>() {
                    @Override
                    public void call(AddressResp baseBean) {
                        MyToast.show("添加地址成功");
                        finish();
                    }
                });

    }
}
