/*
 * Stores each string value as a UTF-8 file named by its key, in a "storage" folder under the app's
 * files directory. init must run first: until it sets dir, contains and remove return false, read
 * returns null and write returns false.
 */
package com.bribeza.storage.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Keys starting with "file": one file a key under the app's files folder.
 */
public class FileStorage {

    private static File dir;

    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "storage");
        // The result is ignored, so an existing folder is fine.
        dir.mkdirs();
    }

    public static boolean contains(String key) {
        return dir != null && new File(dir, key).exists();
    }

    public static String read(String key) {
        if (!contains(key)) return null;
        File file = new File(dir, key);
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // One read may return fewer bytes than asked, so it loops. If the file ends early,
            // only the bytes actually read are decoded.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public static boolean write(String key, String value) {
        if (dir == null) return false;
        // Opening the stream truncates any existing file, so each write replaces the whole value.
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }

    public static boolean remove(String key) {
        // False also when no such file existed.
        return dir != null && new File(dir, key).delete();
    }
}
