/*
 * An editable name and value row held by an AdapterHelper around an item view. The constructor
 * finds the label, the edit field and the clear button, and ties the button to the field through
 * ViewHelp. The setters write the label, value and hint; getValue returns the trimmed text, shake
 * animates the field, and setRequire shows or hides the required marker.
 */
package com.melvaza.views.widgets.info_pane;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yi.vuxlibrary.R;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;

import yi.ui.ShakeAnimations;
import yi.widgets.utils.ViewHelp;

@Layout(R.layout.info_edit_clear)
public class Info_Edit_Clear extends AdapterHelper {

    TextView info1;
    public EditText info2;
    public ImageView btn_clear;

    public Info_Edit_Clear(View itemView) {
        super(itemView);

        info1 = getView(R.id.info1);
        info2 = getView(com.solleza.anxian.R.id.info2);
        btn_clear = getView(com.solleza.anxian.R.id.btn_clear);

        ViewHelp.bindEditAndClearBtn(info2, btn_clear);
    }

    public String getValue() {
        return info2.getText().toString().trim();
    }

    public void setValue(String s) {
        info2.setText(s);
        // The cursor moves only for non-null text, because length() would throw on null. For
        // example, "abc" puts the cursor at 3.
        if (s != null) {
            info2.setSelection(s.length());
        }
    }

    public void setName(String s) {
        info1.setText(s);
    }

    public void setHint(String hint_str) {
        info2.setHint(hint_str);
    }

    /**
     * Only the edit field changes its enabled state; the label and the clear button keep theirs.
     */
    public void setEnabled(boolean enabled){
        info2.setEnabled(enabled);
    }

    public void hideClear(){
        btn_clear.setVisibility(View.GONE);
    }

    public void shake(){
        ShakeAnimations.nope(info2);
    }

    public void setRequire(boolean isRequire) {
        // The marker is looked up on every call rather than kept in a field.
        View requireFlag = getView(R.id.requireFlag);
        if(isRequire){
            requireFlag.setVisibility(View.VISIBLE);
        }else{
            requireFlag.setVisibility(View.GONE);
        }
    }
}
