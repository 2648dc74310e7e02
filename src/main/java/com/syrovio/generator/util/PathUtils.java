/*
 * Turns a content, document or file Uri into a filesystem path string. getPath chooses by platform
 * level. From Android N it copies the Uri's bytes into the app's files directory and returns the
 * copy's path. Below that, getRealPath reads the MediaStore _data column through getDataColumn,
 * using DocumentsContract ids for media and download documents on KitKat and later. getUriForFile
 * goes the other way and wraps a file path in a FileProvider content Uri. The query, copy and
 * FileProvider steps report failure as null.
 */
package com.syrovio.generator.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PathUtils {

    /**
     * Uses the document-aware resolver on KitKat and later, where DocumentsContract exists;
     * earlier levels only query _data directly.
     */
    public static String getRealPath(final Context context, final Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getPathForKitKat(context, uri);
        }
        return getPathBelowKitKat(context, uri);
    }

    /**
     * Queries uri for the single _data column, optionally filtered by selection, and returns the
     * first row's value. A null cursor, an empty result or any exception yields null, and an
     * opened cursor is closed before returning.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws when the provider has no _data column, and the
                // catch below turns that into null.
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Copies the Uri's bytes into getFilesDir() and returns that path, or null when the copy
     * fails. A ".jpg" suffix is always appended, whatever the source type.
     */
    private static String getPathFromCopy(Context context, Uri uri) {
        File filesDir = context.getFilesDir();
        String fileName = generateFileName(uri);
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(filesDir + File.separator + fileName + ".jpg");
        return saveFileFromUri(context, uri, file) ? file.getAbsolutePath() : null;
    }

    /**
     * Copies in 2 KB chunks and closes both streams before returning. Errors during the copy are
     * rethrown after a flush, and errors on close are ignored.
     */
    private static void copyStream(InputStream input, OutputStream output) throws Exception {

        final int BUFFER_SIZE = 1024 * 2;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
        BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE);
        int n;
        try {
            // read returns how many bytes it actually filled, so only n bytes are written; -1
            // marks the end of the stream.
            while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } catch (Exception e) {
            out.flush();
            throw e;
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }

            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }

    private static boolean isMediaDocument(Uri uri) {
        // Authority of the system documents provider for MediaStore items.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }


    @SuppressLint("NewApi")
    private static String getPathForKitKat(Context context, Uri uri) {
        // Only Uris issued by a DocumentsProvider carry a document id; any other Uri falls through
        // to the scheme checks below.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);

            if (isMediaDocument(uri)) {
                // Media document ids look like "image:42". The part after the colon is matched
                // against _ID in the table for the type before the colon.
                String[] split = docId.split(":");
                String type = split[0];
                // The image table is the default, so any type other than video or audio queries
                // images.
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String id = split[1];
                String[] selectionArgs = new String[]{id};
                // _ID is the shared "_id" column, so the same selection also works for the video
                // and audio tables.
                return getDataColumn(context, contentUri, MediaStore.Images.Media._ID + "=?", selectionArgs);
            } else if (isDownloadsDocument(uri)) {

                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Plain content Uris, such as a MediaStore item, are queried directly for _data.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris from other providers end here with null.
        return null;
    }

    /**
     * Returns true once all bytes have been copied into file, and false when the resolver opens no
     * stream or any step throws.
     */
    private static boolean saveFileFromUri(Context context, Uri uri, File file) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            OutputStream out = new FileOutputStream(file);
            copyStream(in, out);
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * From Android N the result is a private copy's path or null, never the source's own location.
     * Each call writes a new file under getFilesDir.
     */
    public static String getPath(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getPathFromCopy(context, uri);
        }
        return getRealPath(context, uri);
    }

    /**
     * Prefixes the Uri's last path segment with the current millisecond time so successive copies
     * get distinct names. With time 1000 and path /external/images/media/42, the name is "100042",
     * and getPathFromCopy adds ".jpg".
     */
    private static String generateFileName(Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = uri.getPath();
        String fileName = null;
        int index = path.lastIndexOf('/');
        if (index != -1) {
            fileName = path.substring(index + 1);
        }
        return System.currentTimeMillis() + fileName;
    }

    private static String getPathBelowKitKat(Context context, Uri uri) {
        // Before KitKat there are no document Uris, so the Uri is queried as it is.
        return getDataColumn(context, uri, null, null);
    }


    /**
     * Returns a content Uri for the file under the authority packageName + ".provider". It returns
     * null for a blank path, or when FileProvider rejects the file, for example because no
     * provider with that authority covers its directory.
     */
    public static Uri getUriForFile(Context context, String absolutePath) {
        if (absolutePath.trim().isEmpty()) {
            return null;
        }

        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(absolutePath));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
