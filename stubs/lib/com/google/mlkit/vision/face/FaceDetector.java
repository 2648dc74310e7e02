/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served): only the members the app calls. */
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Finds faces with Android's own android.media.FaceDetector (which wants an RGB_565 picture of even
 * width), on the options' executor or a background thread.
 */
public class FaceDetector implements Closeable {
    private static final int MAX_FACES = 10;
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor();

    private final Executor executor;

    FaceDetector(FaceDetectorOptions options) {
        this.executor = options.executor != null ? options.executor : BACKGROUND;
    }

    public Task<List<Face>> process(InputImage image) {
        TaskCompletionSource<List<Face>> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(detect(image.getBitmapInternal()));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static List<Face> detect(Bitmap bitmap) {
        int width = bitmap.getWidth() & ~1;
        Bitmap rgb565 = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.RGB_565);
        new Canvas(rgb565).drawBitmap(bitmap, 0f, 0f, null);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(width, rgb565.getHeight(), MAX_FACES).findFaces(rgb565, found);
        List<Face> faces = new ArrayList<>();
        // Only the count is kept: each Face is empty, while ML Kit's Face reports its bounding box
        // and angles.
        for (int i = 0; i < count; i++) faces.add(new Face());
        return faces;
    }

    /**
     * Nothing is released here, unlike ML Kit, which frees the detector on close.
     */
    @Override
    public void close() {
    }
}
