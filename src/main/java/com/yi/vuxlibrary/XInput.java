/*
 * Wraps a form row found through AdapterHelper.getView, made of the info2 edit field, a clear
 * button and an optional eye icon. It gives callers setters for value, hint and input type. The
 * constructor links the clear button to the field through ViewHelp and hides the eye.
 * setPasswordEye(true) shows the eye, and each click on it flips passwordType, swapping the icon
 * and the input type together.
 */
package com.yi.vuxlibrary;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import quick.adapter.recycler.AdapterHelper;

public class XInput extends AdapterHelper {
	/**
	 * Field initialisers run after the superclass constructor, so these lookups search the
	 * itemView it received.
	 */
	EditText info2 = getView(R.id.info2);
	View btn_clear = getView(R.id.btn_clear);
	/**
	 * Checked for null in setPasswordEye, so row layouts without an eye view still work.
	 */
	private final ImageView eye = getView(R.id.eye);

	public XInput(View itemView) {
		super(itemView);
		ViewHelp.bindEditAndClearBtn(info2,btn_clear);
		setPasswordEye(false);
	}

	/*调用里面的属性*/
	public String getValue(){
		// Trimmed on read: "  abc " comes back as "abc", while setValue stores text as given.
		return info2.getText().toString().trim();
	}

	public void setValue(String value){
		info2.setText(value);
	}

	public void setTitle(String name){
	}

	public void setHint(String valueHint){
		info2.setHint(valueHint);
	}


	private boolean passwordType;
	public void setPasswordType(boolean passwordType){
		this.passwordType=passwordType;
		if(passwordType) {
			info2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			Editable editable = info2.getText();
			// After each input-type change the caret is put back at the end of the existing text.
			Selection.setSelection(editable, editable.length());
		}else{
			info2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			Editable editable = info2.getText();
			Selection.setSelection(editable, editable.length());
		}
	}

	public void setInputType(int inputType){
		info2.setInputType(inputType);
		Editable editable = info2.getText();
		Selection.setSelection(editable, editable.length());
	}

	public void setPasswordEye(boolean showEye){
		if(eye!=null){
			if(showEye) {
				eye.setVisibility(View.VISIBLE);
				eye.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The icon follows the state before the flip. Starting hidden, a click
						// sets eyeclose and reveals the text; the next click sets eyesopen and
						// hides it again.
						if (passwordType) {
							eye.setImageResource(R.drawable.eyeclose);
						} else {
							eye.setImageResource(R.drawable.eyesopen);
						}
						setPasswordType(!passwordType);
					}
				});
			}else{
				eye.setVisibility(View.GONE);
			}
		}
	}
}
