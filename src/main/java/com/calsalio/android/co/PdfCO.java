/*
 * Stores two bitmap references, bitmap and originalBitmap, with an int height and width, all set
 * as given.
 */
package com.calsalio.android.co;

import android.graphics.Bitmap;

public class PdfCO {
    public Bitmap bitmap;
    public int height,width;
    public Bitmap originalBitmap;

    public PdfCO(Bitmap bitmap, int height, int width, Bitmap originalBitmap) {
        this.bitmap = bitmap;
        this.height = height;
        this.width = width;
        this.originalBitmap = originalBitmap;
    }
}
