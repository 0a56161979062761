/*
 * Screen for editing or deleting an existing delivery address. onFinishedCreate reads the Address
 * passed in the fragment's event and copies its area, areaId and shopId into reqAddress, so a save
 * that never opens the area picker still sends them. It also fills the form panes from that
 * address. Saving adds the address id and calls the edit API. The title bar's right text opens a
 * confirm dialog that leads to deleteData. On a code of 1, either path posts
 * RefreshAddressListEvent so the list reloads, then closes; any other code shows the server
 * message and keeps the screen open.
 */
package com.melvaza.pages.address.address_update;

import android.view.View;

import com.allen.supertextviewlibrary.SuperTitlebar;
import com.solleza.anxian.R;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.RefreshAddressListEvent;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.address.Address;
import com.melvaza.pages.address.address_update.base.Delivery_Add_and_Update;
import com.z.rx.Action2Error;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.event.FineEvent;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import rx.functions.Action1;

@Layout(R.layout.address_delivery_update)
public class Delivery_Update extends Delivery_Add_and_Update {

    public static final int JT = 53;
    /**
     * Set from the event data in onFinishedCreate. postData and deleteData both read its id, so
     * they depend on that step having run.
     */
    private Address address;

    @Override protected void onFinishedCreate() {
        super.onFinishedCreate();
        SuperTitlebar superTitlebar = (SuperTitlebar) findViewById(R.id.titlebar);
        superTitlebar.getRightTV().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                //删除
                TwoBtnHorizonDialog twoBtnHorizonDialog = new TwoBtnHorizonDialog(context);
                twoBtnHorizonDialog.setCanceledOnTouchOutside(true);
                twoBtnHorizonDialog.setTitle("确定删除地址吗？");
                twoBtnHorizonDialog.setDialogClickAdapter(new DialogClickAdapter() {
                    // The dialog's first-button callback is the only one overridden here, and it
                    // starts the delete request.
                    @Override public void onClick1(View v) {
                        deleteData();
                    }
                });
                twoBtnHorizonDialog.show();
            }
        });

        // The caller's event must carry a non-null Address, because every value below is read from
        // it.
        address = getMyEvent().getData();

        //必须数据
        reqAddress.area = address.area;
        reqAddress.areaId = address.areaId;
        reqAddress.shopId = address.shopId;

        //可以修改的数据
        name_pane.setValue(address.consignee);
        phone_pane.setValue(address.mobile);
        address_area_pane.setValue(address.getArea());
        address_detail_pane.setValue(address.detailAddress);
        address_default_pane.setChecked(address.isDefault);

        //必须数据
        reqAddress.area = address.area;
        reqAddress.areaId = address.areaId;
        reqAddress.shopId = address.shopId;
    }

    @Override protected void postData() {
        // The id tells the edit API which stored record to change. The form fields were already
        // copied into reqAddress by the base submit handler before postData runs.
        reqAddress.id = address.id;
        ApiClient
                .getUserApi()
                .editAddress(reqAddress)
                .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                .subscribe(new Action1<BaseBean>() {
                    @Override public void call(BaseBean baseBean) {
                        // A code of 1 means success. Any other code shows the server message and
                        // leaves the form open for another try.
                        if (baseBean.code == 1) {
                            //通知刷新
                            FineEvent.post(new RefreshAddressListEvent());
                            MyToast.show("编辑地址成功");
                            finish();
                        } else {
                            MyToast.show(baseBean.getMessage());
                        }
                    }
                }, Action2Error.None());
    }

    /**
     * 删除成功后，若已缓存选中的地址且其商店id跟删除地址的一样，就清除该缓存
     */
    private void deleteData() {
        statusViewHelp.showLoadingView();
        ApiClient
                .getUserApi()
                .deleteAddress(address.id)
                .compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true))
                .subscribe(new Action1<BaseBean>() {
                    @Override public void call(BaseBean baseBean) {
                        if (baseBean.code == 1) {
                            //通知刷新
                            FineEvent.post(new RefreshAddressListEvent());
                            MyToast.show("删除地址成功");
                            // Only a cached selection from the same shop is cleared. For example,
                            // deleting an address with shopId S while the cached selection also
                            // has shop S resets the cache to null. A cached address from another
                            // shop stays.
                            if (MyAddress.getSelectAddress() != null) {
                                if (MyAddress.getSelectShopId().equals(address.shopId)) {//跟删除的商店地址id一样的，就删除缓存
                                    MyAddress.setSelectAddress(null);
                                }
                            }
                            finish();
                        } else {
                            MyToast.show(baseBean.getMessage());
                        }
                    }
                }, Action2Error.None());
    }
}
