/* Stand-in for ML Kit vision (com.google.mlkit:face-detection, not served): only the members the app calls. */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

/** A picture handed to a detector (the stand-in's detector reads upright pictures only). */
public class InputImage {
    private final Bitmap bitmap;

    private InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap);
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}
