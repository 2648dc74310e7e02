/*
 * Keeps string values as UTF-8 files named by their key, in a telsavio_cache folder under the
 * app's files dir. init must run first: until it sets dir, no key maps to a file, so contains and
 * write answer false, read answers null and remove answers false. read and write print failures
 * instead of throwing them.
 */
package com.telsavio.telsavio.cache.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件存储：一个 key 一个文件，位于应用 files 目录下
 */
public class FileStorage {
    private static File dir;

    public static void init(Context context) {
        dir = new File(context.getApplicationContext().getFilesDir(), "telsavio_cache");
        // The result is ignored; if the folder cannot be made, later writes fail and return false.
        dir.mkdirs();
    }

    private static File fileOf(String key) {
        // A null or empty key maps to no file, the same as before init.
        if (dir == null || TextUtils.isEmpty(key)) {
            return null;
        }
        return new File(dir, key);
    }

    public static boolean contains(String key) {
        File file = fileOf(key);
        return file != null && file.exists();
    }

    public static String read(String key) {
        File file = fileOf(key);
        if (file == null || !file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length. The loop keeps going because one read may
            // return fewer bytes, and it stops early at end of stream if the file shrank.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Only the bytes actually read are decoded, so a short read adds no trailing zero
            // characters.
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean remove(String key) {
        File file = fileOf(key);
        // A key with no file counts as removed and returns true.
        return file != null && (!file.exists() || file.delete());
    }

    public static boolean write(String key, String value) {
        File file = fileOf(key);
        if (file == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
