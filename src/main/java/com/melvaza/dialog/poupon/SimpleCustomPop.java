/*
 * Shows a list of strings as a popup menu: onCreatePopupView binds a QuickAdapter that writes each
 * string into the item's info text view, setData stores the list, and setUiBeforShow refills the
 * adapter from it, so setData has to be called before the popup is shown.
 */
package com.melvaza.dialog.poupon;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.flyco.dialog.widget.popup.base.BasePopup;
import com.zallavex.lesscode.core.ViewLess;
import com.solleza.anxian.R;

import java.util.ArrayList;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;

/**
 * 简单的列表菜单popup
 */
public class SimpleCustomPop extends BasePopup<SimpleCustomPop> {

    private ArrayList<String> data;

    public SimpleCustomPop(Context context) {
        super(context);
    }

    @Override
    public View onCreatePopupView() {
        View inflate = View.inflate(mContext, R.layout.popup_menu, null);
        menus = ViewLess.$(inflate,R.id.menus);
        quickAdapter = new QuickAdapter<String>(getContext(), R.layout.popup_menu_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.info, item);
            }
        };
        menus.setAdapter(quickAdapter);
        return inflate;
    }

    private ListView menus;
    private QuickAdapter<String> quickAdapter;

    @Override
    public void setUiBeforShow() {
        // Clearing before addAll means each show lists only the current data, not entries left
        // over from an earlier show.
        quickAdapter.clear();
        quickAdapter.addAll(data);
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }
}
