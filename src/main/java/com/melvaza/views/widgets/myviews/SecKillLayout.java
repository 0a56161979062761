/*
 * Drives a countdown view whose labels are found in onFinishInflate, so setTitle and
 * startCountDown work only after inflation. startCountDown splits the remaining seconds into the
 * shared hh, mm and ss fields. A Timer thread then lowers those fields once a second and posts
 * redraws through weakHandler. Attaching to a window recomputes the countdown from endTime only if
 * a timer was created before, and detaching cancels the running timer.
 */
package com.melvaza.views.widgets.myviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.badoo.mobile.util.WeakHandler;
import com.solleza.anxian.R;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts down to endTime once a second, showing hours, minutes and seconds as at least two digits
 * each, and retitles itself when it reaches zero.
 */
public class SecKillLayout extends LinearLayout {

    private TextView seckillTitle;
    private TextView hours, minutes, seconds;
    /**
     * Written by the Timer thread and read by the posted runnables, so the labels show whatever
     * values the last tick left.
     */
    long hh;
    long mm;
    long ss;
    private long startTime;
    private long endTime;
    private Timer timer;

    /**
     * Timer callbacks run off the UI thread, so label and title updates go through this handler
     * instead of touching views directly.
     */
    WeakHandler weakHandler = new WeakHandler();

    public SecKillLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecKillLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        seckillTitle = findViewById(R.id.seckill_title);
        hours = findViewById(R.id.hours);
        minutes = findViewById(R.id.minutes);
        seconds = findViewById(R.id.seconds);
    }

    public void setTitle(final String str){
        seckillTitle.setText(str);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void startCountDown() {
        Date dateNow = new Date();
        // Whole days count as 24 hours each. For example, 90061 s left gives days=1 and shows
        // 25:01:01. An end time already passed counts as zero.
        long diff = Math.max(0, (endTime - dateNow.getTime()) / 1000);
        long days = diff / (60 * 60 * 24);
        hh = (diff - days * (60 * 60 * 24)) / (60 * 60);
        mm = (diff - days * (60 * 60 * 24) - hh * (60 * 60)) / 60;
        ss = diff - days * (60 * 60 * 24) - hh * (60 * 60) - mm * 60;
        hh += days * 24;

        invalidateTime();

        // Cancels any earlier timer so repeated calls never leave two tasks decrementing the same
        // fields.
        if (timer != null) {
            timer.cancel();
        }
        // With no time left the labels already read 00:00:00, so the title switches at once and no
        // timer is created.
        if (diff == 0) {
            finishedRunnable.run();
            return;
        }
        timer = new Timer();
        // First tick comes one second after scheduling and then every second.
        timer.schedule(new TimerTask() {
            public void run() {
                // Borrows like a clock. For example, 01:00:00 ticks to ss = -1, which becomes 59
                // and drops mm to -1, which becomes 59 and drops hh to 0, showing 00:59:59.
                ss--;
                if (ss == -1) {
                    ss = 59;
                    mm--;
                    if (mm == -1) {
                        mm = 59;
                        if (hh > 0) {
                            hh--;
                        }
                    }
                }

                // Both runnables are posted in order, so 00:00:00 is drawn before the title
                // changes.
                if (hh == 0 && mm == 0 && ss == 0) {
                    timer.cancel();
                    //状态变为活动结束
                    weakHandler.post(invalidateTimeRunnable);
                    weakHandler.post(finishedRunnable);
                } else {
                    weakHandler.post(invalidateTimeRunnable);
                }
            }
        }, 1000, 1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts from endTime rather than resuming the old counts, so time spent detached is
        // reflected.
        if (timer != null) {
            startCountDown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void invalidateTime(){
        setTime(hours, hh);
        setTime(minutes, mm);
        setTime(seconds, ss);
    }

    Runnable invalidateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            invalidateTime();
            if (hh == 0 && mm == 0 && ss == 0){
            }
        }
    };

    Runnable finishedRunnable = new Runnable() {
        @Override
        public void run() {
            // Title shown once the countdown reaches zero.
            setTitle("已结束");
        }
    };

    /**
     * Pads only single-digit values, so 7 shows as "07" while 125 hours stays "125".
     */
    private void setTime(TextView tv, long value) {
        String str = "" + value;
        if (str.length() == 1) {
            tv.setText("0" + str);
        } else {
            tv.setText(str);
        }
    }
}
