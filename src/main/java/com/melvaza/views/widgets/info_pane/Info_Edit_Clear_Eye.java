/*
 * A variant of the editable row whose fields are filled by InjectViews.bind from the @Bind ids
 * instead of by manual lookups. The label id comes from vuxlibrary, and the field and clear button
 * ids from the app. It offers name, value and hint setters and a trimmed getValue.
 */
package com.melvaza.views.widgets.info_pane;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yi.vuxlibrary.R;

import fine.fragment.anno.Layout;

import org.inject.InjectViews;
import org.inject.view.annotation.Bind;

import quick.adapter.recycler.AdapterHelper;

@Layout(R.layout.info_edit_clear_eye)
public class Info_Edit_Clear_Eye extends AdapterHelper {

    @Bind(R.id.info1)
    TextView info1;
    @Bind(com.solleza.anxian.R.id.info2)
    public EditText info2;
    @Bind(com.solleza.anxian.R.id.btn_clear)
    public ImageView btn_clear;

    public Info_Edit_Clear_Eye(View itemView) {
        super(itemView);

        // Binding happens in the constructor, before any setter can run, because the fields stay
        // null until it fills them.
        InjectViews.bind(this, itemView);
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
