/*
 * Renders text as a Code 128 or QR bitmap. The Builder sets colours, margin and size on one
 * Encoder, and build returns that same instance, so a setter called after build still changes it.
 * encode asks ZXing for a BitMatrix at the requested size and copies it into an ARGB_8888 bitmap.
 */
package com.melvaza.pages.card.code;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a code as a bitmap of the builder's size and colours: a Code 128 bar code or a QR code.
 */
public class Encoder {

    /**
     * Colours left unset stay 0, which in ARGB is fully transparent black.
     */
    private int backgroundColor;
    private int codeColor;
    private int padding;
    private int width;
    private int height;

    public Bitmap encodeBar(String content) {
        return encode(content, BarcodeFormat.CODE_128);
    }

    public Bitmap encodeQr(String content) {
        return encode(content, BarcodeFormat.QR_CODE);
    }

    private Bitmap encode(String content, BarcodeFormat format) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // padding goes to ZXing as its margin hint and is not drawn here.
        hints.put(EncodeHintType.MARGIN, padding);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException e) {
            // Content that the format cannot encode surfaces as an unchecked
            // IllegalArgumentException wrapping the WriterException.
            throw new IllegalArgumentException(e);
        }
        // The matrix can be larger than the requested size, so the bitmap uses the matrix's own
        // dimensions.
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Row-major index: for x=3, y=2 and w=100, pixel (x, y) lands at 2*100+3 = 203.
                pixels[y * w + x] = matrix.get(x, y) ? codeColor : backgroundColor;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public static class Builder {
        private final Encoder encoder = new Encoder();

        public Builder setBackgroundColor(int color) {
            encoder.backgroundColor = color;
            return this;
        }

        public Builder setCodeColor(int color) {
            encoder.codeColor = color;
            return this;
        }

        public Builder setOutputBitmapPadding(int padding) {
            encoder.padding = padding;
            return this;
        }

        public Builder setOutputBitmapWidth(int width) {
            encoder.width = width;
            return this;
        }

        public Builder setOutputBitmapHeight(int height) {
            encoder.height = height;
            return this;
        }

        public Encoder build() {
            return encoder;
        }
    }
}
