/*
 * Provides static log calls of two shapes: tag-and-message methods, and varargs methods whose
 * first string is the tag. The varargs methods act only while the shared enabled flag, set through
 * setEnabled, is true; the tag-and-message methods never read that flag.
 */
package com.bribeza.yolohttp;

import android.text.TextUtils;

/**
 * Log facade whose calls only check their arguments; no output is written.
 */
public class LogUtil {
    /**
     * Starts false, so every varargs method stops at its first check until setEnabled(true) is
     * called.
     */
    private static boolean enabled = false;

    public static void logInfo(String tag, String msg) {
        if (!TextUtils.isEmpty(tag)) {
            TextUtils.isEmpty(msg);
        }
    }

    public static void logError(String tag, String msg, Throwable tr) {
        if (!TextUtils.isEmpty(tag)) {
            TextUtils.isEmpty(msg);
        }
    }

    /**
     * Skips index 0, which the varargs callers treat as the tag, and joins the rest with no
     * separator: ["T", "a", "b"] gives "ab", and an array of length 0 or 1 gives "".
     */
    private static String joinMessages(String[] msgArray) {
        StringBuilder msg = new StringBuilder();
        for (int i = 1; i < msgArray.length; i++) {
            msg.append(msgArray[i]);
        }
        return msg.toString();
    }

    public static void logDebug(String... msg) {
        // The length check lets this branch run only for three or more strings, for example a tag
        // and two message parts.
        if (enabled && msg.length > 2) {
            String tag = msg[0];
            joinMessages(msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (!TextUtils.isEmpty(tag)) {
            TextUtils.isEmpty(msg);
        }
    }

    public static void logVerbose(String... msg) {
        if (enabled && msg.length > 2) {
            String tag = msg[0];
            joinMessages(msg);
        }
    }

    public static void logWtf(String... msg) {
        if (enabled && msg.length > 2) {
            String tag = msg[0];
            joinMessages(msg);
        }
    }

    public static void logTrace(String... msg) {
        if (enabled && msg.length > 2) {
            String tag = msg[0];
            joinMessages(msg);
        }
    }

    public static void logNotice(String tag, String msg) {
        if (!TextUtils.isEmpty(tag)) {
            TextUtils.isEmpty(msg);
        }
    }

    public static void logFine(String tag, String msg) {
        if (!TextUtils.isEmpty(tag)) {
            TextUtils.isEmpty(msg);
        }
    }

    public static void logDetail(String... msg) {
        if (enabled && msg.length > 2) {
            String tag = msg[0];
            joinMessages(msg);
        }
    }

    /**
     * Writes the flag shared by logDebug, logVerbose, logWtf, logTrace and logDetail, so one call
     * changes all five.
     */
    public static void setEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    public static void logDebugPair(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            TextUtils.isEmpty(value);
        }
    }
}
