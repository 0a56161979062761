/*
 * Wraps a verification-code input row: a name label, an editable code field with a clear button,
 * and a VCodeBtn that callers reach directly. The constructor binds the annotated views first and
 * only then links the field to its clear button. getValue, setValue and setHint all act on the
 * same EditText.
 */
package com.melvaza.views.widgets.info_pane;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solleza.anxian.R;
import com.yi.vuxlibrary.VCodeBtn;

import fine.fragment.anno.Layout;

import org.inject.InjectViews;
import org.inject.view.annotation.Bind;

import quick.adapter.recycler.AdapterHelper;

import yi.widgets.utils.ViewHelp;

/**
 * 验证码输入框
 */
@Layout(R.layout.info_smscode_pane)
public class Info_Smscode_Pane extends AdapterHelper {

    @Bind(com.yi.vuxlibrary.R.id.info1)
    TextView info1;

    @Bind(R.id.info2)
    public EditText info2;

    @Bind(R.id.btn_clear)
    ImageView btn_clear;

    @Bind(R.id.vcodebtn)
    public VCodeBtn vcodebtn;

    public Info_Smscode_Pane(View itemView) {
        super(itemView);
        // Must come before the next line, because the @Bind fields have no other initializer and
        // stay null until this binding runs.
        InjectViews.bind(this, itemView);
        ViewHelp.bindEditAndClearBtn(info2, btn_clear);
    }


    /**
     * Trimmed, so padding typed around the code is not returned.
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
