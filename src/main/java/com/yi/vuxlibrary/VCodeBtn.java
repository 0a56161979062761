/*
 * A verification-code TextView that counts down once started. It stays disabled until the count
 * reaches zero, then re-enables and shows its prompt text. A Timer thread decrements the shared
 * counter every second, and each text change is sent back through post because views must be
 * changed on the UI thread.
 */
package com.yi.vuxlibrary;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 可以设置显示disable
 */
public class VCodeBtn extends TextView {
	/**
	 * Countdown start value; one tick happens every 1000 ms.
	 */
	private int max = 60;
	private int currentIndex;
	private String currentText;
	private boolean disabled;


	public VCodeBtn(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	//设置按钮的不可点击状态
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
		setEnabled(!disabled);
		if (disabled) {
			setTextColor(Color.parseColor("#999999"));
		} else {
			setTextColor(Color.parseColor("#3cc51f"));
		}
	}

	//开始计时
	public void startCount() {
		// While disabled, including during a running countdown, a second start is ignored, so a
		// repeated tap does not create another timer.
		if (disabled) {
			return;
		}
		setDisabled(true);
		currentIndex = max;
		currentText = currentIndex + "";
		setText(currentText);
		// Delay 0 makes the first tick immediate, so the 60 shown here is replaced almost at once
		// by 59. The 60th tick, about 59 s in, brings the count to 0.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				currentIndex--;
				VCodeBtn.this.post(new Runnable() {
					@Override
					public void run() {
						currentText = currentIndex + "";
						setText(currentText);
					}
				});
				// The re-enable runnable is posted after the last number update, so the prompt
				// text replaces the 0.
				if (currentIndex <= 0) {
					timer.cancel();
					VCodeBtn.this.post(new Runnable() {
						@Override
						public void run() {
							setDisabled(false);
							currentText = "获取验证码";
							setText(currentText);
						}
					});

				}
			}
		}, 0, 1000);
	}
}
