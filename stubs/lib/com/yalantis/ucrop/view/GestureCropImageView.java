/* Stand-in for uCrop (com.github.yalantis:ucrop, not served): only the members the app calls. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The crop: the largest centred frame of the target aspect ratio in the (turned) picture, scaled down
 * to the maximum result size, saved to the output uri. Gestures are not offered, so the picture always
 * covers the crop frame.
 */
public class GestureCropImageView extends TransformImageView {
    private float targetAspectRatio;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private boolean rotateEnabled = true;

    public GestureCropImageView(Context context) {
        super(context);
    }

    /** Width over height; 0 or less keeps the picture's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    /** The centred crop frame always lies inside the picture: nothing to fit. */
    public void setImageToWrapCropBounds() {
    }

    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        try {
            if (bitmap == null || outputUri == null) throw new IllegalStateException("no picture loaded");
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float ratio = targetAspectRatio > 0 ? targetAspectRatio : (float) width / height;
            int cropW = width;
            int cropH = Math.round(width / ratio);
            if (cropH > height) {
                cropH = height;
                cropW = Math.round(height * ratio);
            }
            int left = (width - cropW) / 2;
            int top = (height - cropH) / 2;
            Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, cropW, cropH);
            float scale = 1f;
            if (maxResultImageSizeX > 0) scale = Math.min(scale, (float) maxResultImageSizeX / cropW);
            if (maxResultImageSizeY > 0) scale = Math.min(scale, (float) maxResultImageSizeY / cropH);
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropW * scale)),
                        Math.max(1, Math.round(cropH * scale)), true);
            }
            File out = new File(outputUri.getPath());
            try (OutputStream stream = new FileOutputStream(out)) {
                cropped.compress(format, quality, stream);
            }
            final Uri result = Uri.fromFile(out);
            final int w = cropped.getWidth();
            final int h = cropped.getHeight();
            mainHandler.post(() -> callback.onBitmapCropped(result, left, top, w, h));
        } catch (Throwable t) {
            mainHandler.post(() -> callback.onCropFailure(t));
        }
    }
}
