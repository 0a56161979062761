package com.teltenia.ui.toastresult;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A centred result toast: a success or fail image above the message, on a rounded translucent
 * dark pane. init stores the application context; the toasts are shown from the main thread.
 */
public class JdToastResult {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void makeSuccess(String msg) {
        show(R.mipmap.action_success, msg);
    }

    public static void makeFail(String msg) {
        show(R.mipmap.action_fail, msg);
    }

    private static void show(int imageRes, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_result, null);
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getResources().getColor(R.color.alpha_black_50));
        background.setCornerRadius(context.getResources().getDimension(R.dimen.JDToastCornerRadius));
        view.findViewById(R.id.toast_pane).setBackground(background);
        ((ImageView) view.findViewById(R.id.img)).setImageResource(imageRes);
        ((TextView) view.findViewById(R.id.info)).setText(msg);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
