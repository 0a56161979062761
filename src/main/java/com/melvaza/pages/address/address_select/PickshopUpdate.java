/*
 * Lets the user edit a self-pickup address. The form is prefilled from the Address carried by the
 * page's event, and a two-level shop picker is filled from the server's pickup-shop list. One
 * shared ReqSavePickshop collects the shopId, either from the prefill or from a picker selection,
 * and gets consignee and mobile only when submit passes validation. The picker can be tapped
 * before the shop list arrives; showDelay then makes onLoadData open it once init has run. After a
 * successful save the returned address becomes the selected address and the page closes.
 */
package com.melvaza.pages.address.address_select;

import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OnOptionsSelectListener;
import com.solleza.anxian.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.dialog.MyPickerForShops;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.address.MyPickShopResp;
import com.melvaza.model.bean.address.PickShop;
import com.melvaza.model.bean.address.PickShopsListResp;
import com.melvaza.model.reqbean.ReqSavePickshop;
import com.melvaza.views.widgets.info_pane.InfoRightArrowSelect;
import com.melvaza.views.widgets.info_pane.InfoRightIconDisplay;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.z.rx.Action2Error;
import com.z.rx.ComposeHelper;

import fine.device.MyPhone;
import fine.device.SoftInput;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import org.inject.view.annotation.Bind;
import org.inject.view.annotation.BindAdapter;

import rx.functions.Action1;

import yi.logic.MyValidateGroup;

// 修改自提门店
@Layout(R.layout.address_select_store)
public class PickshopUpdate extends FineFragment {

    @BindAdapter(R.id.name_pane)
    Info_Edit_Clear name_pane;
    @BindAdapter(R.id.phone_pane)
    Info_Edit_Clear phone_pane;
    @Bind(R.id.store_pane)
    InfoRightArrowSelect store_pane;
    @Bind(R.id.detail_address_pane)
    InfoRightIconDisplay detail_address_pane;
    @Bind(R.id.submit)
    TextView submit;

    /**
     * Shop picker; the click handler checks isInit because the picker has data only after
     * onLoadData calls init.
     */
    private MyPickerForShops pwOptions;
    /**
     * Request sent by postData; its shopId is replaced on every picker confirmation.
     */
    ReqSavePickshop reqSavePickshop = new ReqSavePickshop();
    /**
     * Latest successful shop-list response; the picker's option indexes point into its data list,
     * so it is assigned before the picker is initialized with it.
     */
    private PickShopsListResp pickShops;

    @Override
    protected void onFinishedCreate() {

        Address address = getMyEvent().getData();

        submit.setText("保存");
        name_pane.setName("收货人：");
        name_pane.setHint("请输入收货人姓名");

        phone_pane.setName("手机号码：");
        phone_pane.setHint("请输入手机号码");

        store_pane.setName("自提门店：");
        store_pane.setValueHint("请选择自提的门店");

        detail_address_pane.setName("详细地址：");

        // The device line number is shown first and is overwritten by address.mobile further down.
        phone_pane.setValue(MyPhone.getLine1Number());
        phone_pane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);
        phone_pane.info2.setKeyListener(DigitsKeyListener.getInstance());

        // The group is tied to the submit view, and validateAll in the submit handler checks these
        // three inputs under their registered keys before anything is posted.
        final MyValidateGroup group = new MyValidateGroup();
        group.setTarget(submit);
        group.add("not_null_1", name_pane.info2);
        group.add("phone", phone_pane.info2);
        group.add("not_null_3", store_pane.info2);

        name_pane.setValue(address.consignee);
        phone_pane.setValue(address.mobile);
        store_pane.setValue(address.shopName);
        detail_address_pane.setValue(address.detailAddress);
        // Keeps the existing shop id so that saving without reopening the picker still sends a
        // shop.
        reqSavePickshop.shopId = address.shopId;

        pwOptions = new MyPickerForShops(context);
        pwOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes the area and option2 the shop inside it; for example (1, 0)
                // takes the first shop of the second area and shows it as the area, a space, then
                // the shop name.
                PickShopsListResp.ShopAres shopAres = pickShops.data.get(options1);

                PickShop pickShop = shopAres.shops.get(option2);

                store_pane.setValue(shopAres.area + " " + pickShop.name);
                detail_address_pane.setValue(pickShop.address);

                reqSavePickshop.shopId = pickShop.shopId;
            }

            @Override
            public void onOptionsChanged(int options1, int option2) {
                // Runs while the wheels move, before a choice is confirmed, so the title and
                // detail label preview the highlighted shop.
                PickShop pickShop = pickShops.data.get(options1).shops.get(option2);
                pwOptions.setTitle(pickShop.name);
                pwOptions.setLabelDetalText(pickShop.address);
            }
        });
        store_pane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInput.hideCurrentFocus(getContext());
                // Before the list has loaded, the tap is remembered through showDelay so the
                // success branch of onLoadData can open the picker later.
                if (pwOptions.isInit) {
                    pwOptions.show();
                } else {
                    MyToast.show("门店列表正在加载中..请稍后");
                    pwOptions.showDelay = true;
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (group.validateAll()) {
                    SoftInput.hideCurrentFocus(context);
                    reqSavePickshop.consignee = name_pane.getValue();
                    reqSavePickshop.mobile = phone_pane.getValue();
                    postData();
                }
            }
        });
        onLoadData();
    }

    @Override
    public void onLoadData() {
        // Called from onFinishedCreate and again from every onResume; each successful response
        // replaces pickShops and re-initializes the picker.
        ApiClient.getApi().getPickShops().compose(ComposeHelper.<PickShopsListResp>doInBackgroundAndMsg(true)).subscribe(new Action1<PickShopsListResp>() {
            @Override
            public void call(PickShopsListResp pickShopsListResp) {

                // Code 1 counts as success; any other code only shows the server message and
                // leaves the previous list and picker untouched.
                if (pickShopsListResp.code == 1) {
                    pickShops = pickShopsListResp;
                    pwOptions.init(pickShops);
                    // Opens the picker only if the user tapped the store row before loading
                    // finished.
                    if (pwOptions.showDelay)
                        pwOptions.show();
                } else {
                    MyToast.show(pickShopsListResp.getMessage());
                }
            }
        }, Action2Error.None());

    }

    @Override
    public void onResume() {
        super.onResume();
        onLoadData();
    }

    private void postData() {
        // The loading view is shown before the request, and the same statusViewHelp is handed to
        // the compose and error handlers.
        statusViewHelp.showLoadingView();
        ApiClient.getUserApi().savePickShops(reqSavePickshop)
                .compose(ComposeHelper.<MyPickShopResp>doWithDialogAndMsg(statusViewHelp, true))
                .subscribe(new Action1<MyPickShopResp>() {
                    @Override
                    public void call(MyPickShopResp myPickShopResp) {
                        if (myPickShopResp.code == 1) {
                            // The server's saved address, not the local form values, becomes the
                            // selected address before the page closes.
                            MyAddress.setSelectAddress(myPickShopResp.data);
                            finish();
                        } else {
                            MyToast.show(myPickShopResp.getMessage());
                        }
                    }
                }, Action2Error.show_err_view(statusViewHelp));
    }

    @Override
    public boolean onBackPressed() {
        // A press of back first closes an open picker and is consumed; only when the picker is
        // closed does the base fragment handle it.
        if (pwOptions.isShowing()) {
            pwOptions.dismiss();
            return true;
        }
        return super.onBackPressed();
    }
}
