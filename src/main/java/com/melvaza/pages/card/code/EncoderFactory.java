/*
 * Builds the two Encoder instances the card page draws with: black on white, no padding, and sizes
 * converted from dp to pixels for the screen's density.
 */
package com.melvaza.pages.card.code;

import android.graphics.Color;

import fine.device.DeviceInfo;

public class EncoderFactory {


    public static Encoder buildBarEncoder() {
        return new Encoder.Builder()
                .setBackgroundColor(Color.WHITE)
                .setCodeColor(Color.BLACK)
                .setOutputBitmapPadding(0)
                .setOutputBitmapWidth(DeviceInfo.dp2px(280.0F))
                .setOutputBitmapHeight(DeviceInfo.dp2px(60.0F))
                .build();
    }

    public static Encoder buildQREncoder() {

        // The QR bitmap is square at 240 dp a side, while the barcode is 280 by 60 dp.
        int outputBitmapWidth = DeviceInfo.dp2px(240.0F);

        return new Encoder.Builder()
                .setBackgroundColor(Color.WHITE)
                .setCodeColor(Color.BLACK)
                .setOutputBitmapPadding(0)
                .setOutputBitmapWidth(outputBitmapWidth)
                .setOutputBitmapHeight(outputBitmapWidth)
                .build();
    }


}
