/*
 * Shared ARGB color constants, the currency symbol, and helpers that style a TextView either as a
 * filled red button with white text or as a gray-outlined white button with FONT_COLOR2 text.
 */
package com.melvaza.app;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import fine.device.DeviceInfo;

import quick.widget.help.IButtonHelper;

public class Theme {
    public static final int THEME_BLUE = 0XFF56B0F5;

    public static final int THEME_RED = 0XFF6DBB5A;

    public static final int THEME_RED2 = 0xFFF03838;

    public static final int THEME_STROKE = 0XFFBBBBBB;
    public static final int THEME_LINE_COLOR = 0XFFDDDDDD;

    public static final int THEME_LINE_COLOR_2 = 0XFFE1E1E1;

    public static final int THEME_GREEN = 0XFF45B115;

    public static final int THEME_PINK = 0XFFFB4B4B;

    public static final int THEME_ORANGE = 0XFFFB9236;

    public static final int THEME_cccccc = 0XFFcccccc;

    public static final int MAIN_BG = 0XFFF6F6F6;


    public static final int FONT_COLOR1 = 0XFF444444;
    public static final int FONT_COLOR2 = 0XFF666666;
    public static final int FONT_COLOR3 = 0XFF999999;
    public static final int FONT_COLOR4 = 0XFFAAAAAA;
    /**
     * Color.rgb produces an opaque color; 187 is 0xBB, so this equals 0xFFBBBBBB, the same value
     * as THEME_STROKE.
     */
    public static final int FONT_COLOR5 = Color.rgb(187,187,187);


    public static final int WHITE = 0XFFFFFFFF;
    public static final int BLACK = 0XFF000000;

    public static final int MATERIAL_RIPPLE = 0XFF585858;


    public static final String Symbol = "￥";

    /**
     * This call differs from getRedFull only in passing 1 and THEME_STROKE where that one passes 0
     * and 0, and WHITE where it passes THEME_RED2.
     */
    public static Drawable getGrayStroke() {
        return IButtonHelper.getDrawable(true, DeviceInfo.dp2px(3), 1, THEME_STROKE,
                WHITE,
                0, 0, 0,0,0);
    }

    public static Drawable getRedFull() {
        return IButtonHelper.getDrawable(true, DeviceInfo.dp2px(3), 0, 0,
                THEME_RED2,
                0, 0, 0,0,0);
    }

    public static void makeRedFull(TextView btn){
        btn.setTextColor(WHITE);
        btn.setBackgroundDrawable(getRedFull());
    }

    public static void makeGrayStroke(TextView btn){
        btn.setTextColor(FONT_COLOR2);
        btn.setBackgroundDrawable(getGrayStroke());
    }




}
