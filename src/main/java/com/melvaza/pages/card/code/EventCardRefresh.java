/*
 * Carries a card number with its QR and barcode bitmaps to subscribers.
 */
package com.melvaza.pages.card.code;

import android.graphics.Bitmap;

public class EventCardRefresh {
    public String code;
    public Bitmap imageQrImage;
    public Bitmap imageBarcode;
}
