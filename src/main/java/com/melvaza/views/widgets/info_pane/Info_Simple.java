/*
 * Wraps one list-row holder whose info1 label shows a name and whose info2 view holds the value
 * and its hint. Both views are looked up by field initializers, which run right after the
 * superclass constructor.
 */
package com.melvaza.views.widgets.info_pane;

import android.view.View;
import android.widget.TextView;

import com.solleza.anxian.R;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;

@Layout(R.layout.info_simple)
public class Info_Simple extends AdapterHelper {

    public Info_Simple(final View itemView) {
        super(itemView);
    }

    public TextView info1 = getView(com.yi.vuxlibrary.R.id.info1);
    public TextView info2 = getView(R.id.info2);

    /**
     * Trims leading and trailing whitespace, so text of only spaces comes back as an empty string.
     */
    public String getValue() {
        return info2.getText().toString().trim();
    }

    public void setValue(String value) {
        info2.setText(value);
    }

    public void setName(String name) {
        info1.setText(name);
    }

    public void setHint(String valueHint) {
        info2.setHint(valueHint);
    }
}
