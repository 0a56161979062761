/*
 * Pull-to-refresh list of delivery addresses. onFinishedCreate gives statusViewHelp an adapter
 * with an empty-address layout, sets the item holder and spacing, and registers this fragment as
 * the list's refresh callback. onResume calls fetch on every return, and onLoadData requests the
 * user's addresses and hands the returned data to the list. The compose helper receives both the
 * list and statusViewHelp for the dialog and status views.
 */
package com.melvaza.pages.address.address_select;

import android.view.View;

import butterknife.BindView;

import com.solleza.anxian.R;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.address.AddressListResp;
import com.melvaza.views.adapter.button.ButtonOK;
import com.z.rx.ComposeHelper;

import fine.device.DeviceInfo;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import quick.statusview.StatusViewHelper;

import rx.functions.Action1;

import yi.DefaultAdapter;
import yi.itemdecoration.ItemDecoration1;
import yi.widgets.widgets.MyGoogleRefreshRecyclerView;

// 配送地址列表
@Layout(R.layout.address_select_delivery)
public class UI_Address_Delivers extends FineButterFragment {

    /**
     * Assigned by the generated ViewBinder; null until binding has run.
     */
    @BindView(R.id.refresh_list)
    MyGoogleRefreshRecyclerView<Address> refresh_list;

    @BindView(R.id.btn_ok)
    ButtonOK button_ok;


    @Override
    protected void onFinishedCreate() {

        DefaultAdapter adapter = new DefaultAdapter(mainView);
        // Layout used when statusViewHelp is in its empty state.
        adapter.setEmptyLayout(R.layout.status_empty_address_view);
        statusViewHelp.setAdapter(adapter);

        refresh_list.setViewHolder(AddressSelectItemHolder.class);
        // A 4dp gap converted to pixels for the current screen density.
        refresh_list.addItemDecoration(new ItemDecoration1(0, DeviceInfo.dp2px(4.0F)));
        // Registers this fragment as the list's refresh callback.
        refresh_list.setIRefresh(this);

        button_ok.setText("+ 添加新地址");
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1查看当前是否有数据
                if (statusViewHelp.getCurrentState() == StatusViewHelper.STATE_EMPTY) {

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume so the list reflects changes made elsewhere.
        refresh_list.fetch();
    }

    @Override
    public void onLoadData() {
        ApiClient.getUserApi().getAddress()
                .compose(ComposeHelper.doWithDialogAndStatusViews(refresh_list, statusViewHelp))
                .subscribe(new Action1<AddressListResp>() {
                    @Override
                    public void call(AddressListResp addressListResp) {
                        // The response's data list goes to the list unchanged.
                        refresh_list.setData(addressListResp.data);
                    }
                });
    }
}
