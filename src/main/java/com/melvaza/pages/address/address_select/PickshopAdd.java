/*
 * Form for choosing a pickup shop and saving it with a consignee name and phone. onLoadData
 * fetches the shop list, grouped by area, and initialises the picker. Tapping the store field
 * opens the picker; while the list is still loading, it sets showDelay instead, so the picker
 * opens once the data arrives. Picking a shop fills the store and address fields and sets the shop
 * id in reqSavePickshop. Submit validates the form, adds the name and phone to the same request
 * and posts it. On success the saved address becomes the selection in MyAddress and the page
 * closes.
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

@Layout(R.layout.address_select_store)
public class PickshopAdd extends FineFragment {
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
     * Filled in two steps: shopId when a shop is picked, and consignee and mobile on submit.
     * postData sends whatever it holds at that point.
     */
    ReqSavePickshop reqSavePickshop = new ReqSavePickshop();

    /**
     * The last successful shop list. The picker listener indexes into it, and it is set before
     * pwOptions.init, so it exists whenever the picker can show.
     */
    private PickShopsListResp pickShops;
    private MyPickerForShops pwOptions;

    @Override
    protected void onFinishedCreate() {
        submit.setText("保存");
        name_pane.setName("收货人：");
        name_pane.setHint("请输入收货人姓名");
        phone_pane.setName("手机号码：");
        phone_pane.setHint("请输入手机号码");

        store_pane.setName("自提门店：");
        store_pane.setValueHint("请选择自提的门店");

        detail_address_pane.setName("详细地址：");


        // Prefills the phone from the device line number and limits input to digits.
        phone_pane.setValue(MyPhone.getLine1Number());
        phone_pane.info2.setInputType(InputType.TYPE_CLASS_NUMBER);
        phone_pane.info2.setKeyListener(DigitsKeyListener.getInstance());
        //验证
        final MyValidateGroup myValidateGroup = new MyValidateGroup();
        myValidateGroup.setTarget(submit);
        myValidateGroup.add("not_null_1", name_pane.info2);
        myValidateGroup.add("phone", phone_pane.info2);
        myValidateGroup.add("not_null_3", store_pane.info2);

        pwOptions = new MyPickerForShops(context);
        pwOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes the area and option2 the shop within it. For example, (1, 2) is
                // the third shop of the second area, and the store field then shows the area, a
                // space and the shop name.
                PickShopsListResp.ShopAres shopAres = pickShops.data.get(options1);
                PickShop pickShop = shopAres.shops.get(option2);
                store_pane.setValue(shopAres.area + " " + pickShop.name);
                detail_address_pane.setValue(pickShop.address);
                reqSavePickshop.shopId = pickShop.shopId;
            }

            @Override
            public void onOptionsChanged(int options1, int option2) {
                // Called as the wheels move, so the picker header previews a shop before it is
                // confirmed.
                PickShop pickShop = pickShops.data.get(options1).shops.get(option2);
                pwOptions.setTitle(pickShop.name);
                pwOptions.setLabelDetalText(pickShop.address);
            }
        });


        store_pane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInput.hideCurrentFocus(getContext());

                // The picker has no data until the list arrives. showDelay makes onLoadData show
                // it as soon as init finishes.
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
                // The fields are copied and posted only when every registered field passes
                // validation.
                if (myValidateGroup.validateAll()) {
                    //提交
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
        ApiClient.getApi()
                .getPickShops()
                .compose(ComposeHelper.<PickShopsListResp>doInBackgroundAndMsg(true))
                .subscribe(new Action1<PickShopsListResp>() {
                    @Override
                    public void call(PickShopsListResp pickShopsListResp) {
                        // Only code 1 counts as success. Any other code shows the server message
                        // and leaves the picker unchanged.
                        if (pickShopsListResp.code == 1) {
                            pickShops = pickShopsListResp;
                            pwOptions.init(pickShops);
                            if (pwOptions.showDelay) {
                                pwOptions.show();
                            }
                        } else {
                            MyToast.show(pickShopsListResp.getMessage());
                        }
                    }
                }, Action2Error.None());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shop list is requested again on each resume, which re-initialises the picker.
        onLoadData();
    }

    private void postData() {
        // The same statusViewHelp goes to the compose helper and to the error handler, which can
        // switch it to an error view.
        statusViewHelp.showLoadingView();
        ApiClient.getUserApi().savePickShops(reqSavePickshop)
                .compose(ComposeHelper.<MyPickShopResp>doWithDialogAndMsg(statusViewHelp, true))
                .subscribe(new Action1<MyPickShopResp>() {
                    @Override
                    public void call(MyPickShopResp myPickShopResp) {
                        if (myPickShopResp.code == 1) {
                            // The saved pickup shop comes back as an address and becomes the
                            // selected one before the page closes.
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
        // Back first closes an open picker and consumes the press. The fragment's default back
        // handling runs only when no picker is showing.
        boolean accepted = false;
        if (pwOptions.isShowing()) {
            pwOptions.dismiss();
            accepted = true;
        } else {
            accepted = super.onBackPressed();
        }
        return accepted;
    }
}
