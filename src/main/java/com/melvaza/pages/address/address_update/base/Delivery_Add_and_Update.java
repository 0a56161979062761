/*
 * Shared form for adding or editing a delivery address. onFinishedCreate starts loading the area
 * tree, binds the five panes and the submit button, registers validators, and wires the area
 * picker and submit. A choice in the picker writes the display text to the area pane and writes
 * area, areaId and shopId into reqAddress. Submit copies the remaining fields into reqAddress only
 * when every validator passes, then calls the subclass's postData. Subclasses call
 * super.onFinishedCreate first, because the panes exist only after it returns.
 */
package com.melvaza.pages.address.address_update.base;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.solleza.anxian.R;
import com.melvaza.dialog.MyPickerForArea;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.AreaResp;
import com.melvaza.model.reqbean.ReqAddress;
import com.melvaza.views.widgets.info_pane.InfoRightArrowSelect;
import com.melvaza.views.widgets.info_pane.InfoSwitcher;
import com.melvaza.views.widgets.info_pane.Info_Edit_Clear;
import com.z.rx.Action2Error;

import fine.device.SoftInput;
import fine.fragment.FineButterFragment;

import rx.functions.Action1;

import yi.logic.MyValidateGroup;

/**管控表单的提交，同时对地址进行数据填充*/
public abstract class Delivery_Add_and_Update extends FineButterFragment {

    public Info_Edit_Clear name_pane;
    public Info_Edit_Clear phone_pane;
    public InfoRightArrowSelect address_area_pane;
    public Info_Edit_Clear address_detail_pane;
    public InfoSwitcher address_default_pane;
    public TextView submit;

    /**
     * This is the request body shared with subclasses. The picker and the submit handler fill it,
     * and a subclass may prefill its area fields before either of them runs.
     */
    public ReqAddress reqAddress = new ReqAddress();

    @Override protected void onFinishedCreate() {
        // The area tree loads asynchronously, and only a successful response sets mArea. Until
        // then, and after a failed load handled by Action2Error.None(), the area pane's click
        // handler does not open the picker.
        ApiClient
                .getApi()
                .getArea()
                .subscribe(new Action1<AreaResp>() {
                    @Override
                    public void call(AreaResp areaResp) {
                        mArea = areaResp;
                    }
                }, Action2Error.None());

        name_pane = new Info_Edit_Clear(findViewById(R.id.name_pane));
        phone_pane = new Info_Edit_Clear(findViewById(R.id.phone_pane));
        address_area_pane = (InfoRightArrowSelect) findViewById(R.id.address_area_pane);
        address_detail_pane = new Info_Edit_Clear(findViewById(R.id.address_detail_pane));
        address_default_pane = (InfoSwitcher) findViewById(R.id.address_default_pane);
        submit = (TextView) findViewById(R.id.submit);

        phone_pane.info2.setInputType(InputType.TYPE_CLASS_PHONE);//电话号码输入类型
        name_pane.setName("收货人：");
        name_pane.setHint("请输入收货人姓名");
        phone_pane.setName("手机号码：");
        phone_pane.setHint("请输入手机号码");
        address_area_pane.setName("收货地址：");
        address_area_pane.setValueHint("选择区，街道，小区");
        address_detail_pane.setName("详细地址：");
        address_detail_pane.setHint("请输入详细地址");
        address_default_pane.setName("设置为默认地址");
        submit.setText("保存");//文本内容显示

        // validateAll in the submit handler checks the four fields registered here. One of them is
        // the area pane's text, which only the picker or a subclass fills.
        final MyValidateGroup myValidateGroup = new MyValidateGroup();
        myValidateGroup.setTarget(submit);
        myValidateGroup.add("not_null_1", name_pane.info2);
        myValidateGroup.add("phone", phone_pane.info2);
        myValidateGroup.add("not_null_3", address_detail_pane.info2);
        myValidateGroup.add("not_null_4", address_area_pane.info2);

        // 初始化区域选择控件
        myPickerForArea = new MyPickerForArea(context);
        myPickerForArea.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override public void onOptionsSelect(int options1, int option2, int options3) {
                // The three indices walk mArea.data from level to level. With indices 0, 1, 2,
                // shopId comes from data[0].areaViewModels[1].areaViewModels[2].serialNumber. The
                // display string is built with two spaces passed as the separator argument.
                String allArea = mArea.getSelectArea(options1, option2, options3, "  ");
                address_area_pane.setValue(allArea);//填充选择的地址: 详细地址
                reqAddress.area = mArea.getSelectAreaForReq(options1, option2, options3);//存区域
                reqAddress.areaId = mArea.getSelectAreaIdForReq(options1, option2, options3);//存区域ID
                reqAddress.shopId = mArea.data.get(options1).areaViewModels.get(option2).areaViewModels.get(options3).serialNumber;//取商家编号
            }
        });
        address_area_pane.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The keyboard is hidden first so it does not cover the picker when it opens.
                SoftInput.hideCurrentFocus(getContext());//强制收起软键盘
                if (mArea != null) {
                    myPickerForArea.init(mArea);
                    myPickerForArea.show();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                //必须在post前面处理把数据修改成最新
                if (myValidateGroup.validateAll()) {
                    SoftInput.hideCurrentFocus(context);

                    reqAddress.consignee = name_pane.getValue();
                    reqAddress.mobile = phone_pane.getValue();
                    reqAddress.detailAddress = address_detail_pane.getValue();
                    reqAddress.isDefault = address_default_pane.isChecked();

                    postData();
                }
            }
        });
    }

    protected abstract void postData();

    /**
     * The picker is created in onFinishedCreate. onBackPressed reads it, so back handling depends
     * on that method having run.
     */
    private MyPickerForArea myPickerForArea;
    AreaResp mArea;

    @Override public boolean onBackPressed() {
        // A back press first closes an open picker and reports the press as handled. Otherwise the
        // fragment's default back handling decides.
        if (myPickerForArea.isShowing()) {
            myPickerForArea.dismiss();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

}
