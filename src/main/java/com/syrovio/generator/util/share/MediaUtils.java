/*
 * Reads media behind either a content Uri string or a plain file path. Each reader first asks
 * getFileDescriptor to open the string as a Uri through the ContentResolver. If that yields a
 * descriptor, the reader decodes from it and closes it; otherwise it hands the raw path to the
 * platform API. getVideoFrame pairs this with a MediaMetadataRetriever, which is released before
 * the method returns.
 */
package com.syrovio.generator.util.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;

import java.io.FileNotFoundException;

public class MediaUtils {
    public static boolean isContentOrFileUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.startsWith("content") || path.startsWith("file");
    }

    /**
     * Returns a representative frame of the video, or null when setting the source fails or the
     * retriever finds no frame.
     */
    public static Bitmap getVideoFrame(Context context, String path) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            ParcelFileDescriptor fileDescriptor = getFileDescriptor(context, path);
            if (fileDescriptor != null) {
                // The retriever no longer needs the descriptor once setDataSource returns.
                try {
                    retriever.setDataSource(fileDescriptor.getFileDescriptor());
                } finally {
                    CloseUtils.closeIOQuietly(fileDescriptor);
                }
            } else {
                // Without a descriptor, the retriever treats the string as a file path or URL.
                retriever.setDataSource(path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (retriever != null) {
                releaseQuietly(retriever);
            }
            return null;
        }
        // A failed setDataSource returns above, so the frame is only requested from a configured
        // retriever, which is released afterwards.
        if (retriever != null) {
            try {
                return retriever.getFrameAtTime();
            } finally {
                releaseQuietly(retriever);
            }
        }
        return null;
    }

    /**
     * Decodes through the descriptor when the string opens as a Uri, and otherwise as a file path.
     * With options.inJustDecodeBounds set, both routes return null and only fill in the size
     * fields.
     */
    public static Bitmap decodeImage(Context context, String path, BitmapFactory.Options options) {
        ParcelFileDescriptor fileDescriptor = getFileDescriptor(context, path);
        if (fileDescriptor != null) {
            try {
                return BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
            } finally {
                CloseUtils.closeIOQuietly(fileDescriptor);
            }
        } else {
            return BitmapFactory.decodeFile(path, options);
        }
    }

    /**
     * Opens the path, parsed as a Uri, for reading. Any failure yields null, so callers fall back
     * to path-based access. The caller closes the descriptor it gets.
     */
    public static ParcelFileDescriptor getFileDescriptor(Context context, String path) {
        try {
            ParcelFileDescriptor fileDescriptor = context.getContentResolver().openFileDescriptor(Uri.parse(path), "r");
            return fileDescriptor;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Logs and swallows anything release throws, so cleanup never replaces the caller's result
     * with an exception.
     */
    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
