/*
 * A plain name and value row held by an AdapterHelper. The constructor finds the label, using a
 * vuxlibrary id, and the value, using an app id. The setters write the label, value and hint, and
 * getValue returns the value trimmed.
 */
package com.melvaza.views.widgets.info_pane;

import android.view.View;
import android.widget.TextView;

import com.solleza.anxian.R;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;

@Layout(R.layout.info_simple)
public class Info_Right_Text extends AdapterHelper {

    TextView info1, info2;

    public Info_Right_Text(View itemView) {
        super(itemView);

        info1 = getView(com.yi.vuxlibrary.R.id.info1);
        info2 = getView(R.id.info2);
    }

    public String getValue() {
        return info2.getText().toString().trim();
    }

    public void setValue(String s) {
        info2.setText(s);
    }

    public void setName(String s) {
        info1.setText(s);
    }

    public void setHint(String hint_str) {
        info2.setHint(hint_str);
    }
}
