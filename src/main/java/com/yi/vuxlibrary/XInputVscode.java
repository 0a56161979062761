/*
 * Adds a VCodeBtn and SMS reading to the XInput row. An SmsContent bound to the edit field is
 * registered with the activity on attach and unregistered on detach.
 */
package com.yi.vuxlibrary;

import android.os.Handler;
import android.view.View;

public class XInputVscode extends XInput {

	public final VCodeBtn vcodebtn;
	public XInputVscode(View itemView) {
		super(itemView);

		itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			// Replaced on every attach, so detach unregisters the instance made by the latest
			// attach.
			SmsContent smsContent;
			@Override
			public void onViewAttachedToWindow(View v) {
				smsContent = new SmsContent(getActivity(), new Handler(), info2);
				smsContent.register(getActivity());
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				smsContent.unregister(getActivity());
			}
		});
		vcodebtn = getView(R.id.vcodebtn);
	}

}
