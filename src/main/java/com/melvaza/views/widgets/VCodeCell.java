/*
 * A countdown button for requesting a verification code. startCount disables the view, counts down
 * from max once a second on a Timer thread, and at zero enables it again with the send-code label.
 * Timer ticks run off the main thread, so every change to the text and the enabled state is posted
 * back to the view.
 */
package com.melvaza.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 获取验证码Cell
 */

public class VCodeCell extends AppCompatTextView {


    /**
     * This is the countdown length in seconds.
     */
    private int max = 5;

    private int currentIndex;

    private String currentText;
    /**
     * Mirrors the enabled state. startCount checks it, so a call made during a countdown does
     * nothing.
     */
    private boolean disabled;


    public VCodeCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        setEnabled(!disabled);
        if (disabled) {
            setTextColor(Color.parseColor("#999999"));
        } else {
            setTextColor(Color.parseColor("#111111"));
        }
    }


    public void startCount() {

        // Returning here stops a second Timer from starting while one is running.
        if (disabled)
            return;

        setDisabled(true);
        currentIndex = max;
        currentText = "" + currentIndex;
        setText(currentText);

        Timer timer = new Timer();
        // The first tick runs at once with delay 0, so "5" is replaced by "4" almost immediately.
        // Later ticks come one second apart.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                currentIndex--;
                post(new Runnable() {
                    @Override
                    public void run() {
                        currentText = "" + currentIndex;
                        setText(currentText);
                    }
                });

                // Example: the fifth tick takes currentIndex from 1 to 0, about 4 seconds after
                // the start. It cancels the timer and posts the label after the "0" post, so the
                // label replaces "0" right away.
                if (currentIndex <= 0) {
                    timer.cancel();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setDisabled(false);
                            currentText = "发送验证码";
                            setText(currentText);
                        }
                    });
                }

            }
        }, 0, 1000);
    }

}
