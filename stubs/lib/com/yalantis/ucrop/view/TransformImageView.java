/* Stand-in for uCrop (com.github.yalantis:ucrop, not served): only the members the app calls. */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Shows the picture to crop: loads it from a uri (scaled down to at most {@link #MAX_SIDE} px a side),
 * turns it, and keeps where the crop is to be saved. Listeners are told on the main thread.
 */
public class TransformImageView extends ImageView {
    private static final int MAX_SIDE = 2048;

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected Bitmap bitmap;
    protected Uri outputUri;
    private float currentAngle;
    private TransformImageListener listener;

    public TransformImageView(Context context) {
        super(context);
        // Unlike uCrop, which sets ScaleType.MATRIX and places the picture through its own image
        // matrix, this stub lets the view centre-crop the bitmap.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.listener = listener;
    }

    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        this.outputUri = outputUri;
        Bitmap loaded = null;
        Exception error = null;
        try {
            // The picture is decoded on the calling thread, unlike uCrop, which loads it in the
            // background; only the listener call is posted.
            loaded = decode(imageUri);
        } catch (Exception e) {
            error = e;
        }
        if (loaded == null) {
            final Exception e = error != null ? error : new IllegalArgumentException("cannot decode " + imageUri);
            mainHandler.post(() -> {
                if (listener != null) listener.onLoadFailure(e);
            });
            return;
        }
        bitmap = loaded;
        currentAngle = 0f;
        setImageBitmap(bitmap);
        mainHandler.post(() -> {
            if (listener != null) listener.onLoadComplete();
        });
    }

    private Bitmap decode(Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The longest side is capped at a fixed 2048 px, where uCrop works out its limit from the
        // device.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** Turns the picture by the given degrees (clockwise for positive values). */
    public void postRotate(float deltaAngle) {
        if (bitmap == null || deltaAngle == 0f) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(deltaAngle);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        currentAngle = (currentAngle + deltaAngle) % 360f;
        setImageBitmap(bitmap);
        if (listener != null) listener.onRotate(currentAngle);
    }
}
