/* Stand-in for uCrop (com.github.yalantis:ucrop, not served): only the members the app calls. */
package com.yalantis.ucrop.callback;

import android.net.Uri;

/** Told on the main thread where the cropped picture was saved, and its place and size in the loaded picture. */
public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
