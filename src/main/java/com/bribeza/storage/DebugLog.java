/*
 * Logging helpers behind a global switch. The *Args variants take the tag as element 0 and join
 * the rest into the message. Every method returns early on an empty tag or message, and none
 * writes anything after its checks.
 */
package com.bribeza.storage;

import android.text.TextUtils;

public class DebugLog {

    /**
     * Starts false. Only the *Args methods and the three-argument error read it.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }

    /**
     * Starts at index 1 so the tag in element 0 is left out, e.g. ["Tag", "a", "b"] gives "ab".
     */
    private static String joinMessages(String[] msgArray) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < msgArray.length; i++) {
            sb.append(msgArray[i]);
        }
        return sb.toString();
    }

    public static void debugArgs(String ...msgArray) {
        if (!enabled) {
            return;
        }
        // At least three elements are needed, so ["Tag", "msg"] returns here even though it holds
        // a tag and a message.
        if (msgArray.length <= 2) {
            return;
        }
        String tag = msgArray[0];
        String msg = joinMessages(msgArray);
        if(TextUtils.isEmpty(msg)){
            return;
        }
    }

    /**
     * Does not consult the enabled switch; it only checks for an empty tag or message.
     */
    public static void debug(String tag, String msg) {
        if(TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)){
            return;
        }
    }

    public static void errorArgs(String ...msgArray) {
        if (!enabled) {
            return;
        }
        if (msgArray.length <= 2) {
            return;
        }
        String tag = msgArray[0];
        String msg = joinMessages(msgArray);
        if(TextUtils.isEmpty(msg)){
            return;
        }
    }

    public static void error(String tag, String msg) {
        if(TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)){
            return;
        }
    }

    /**
     * Unlike the two-argument error, this overload checks the enabled switch first; the throwable
     * is not used.
     */
    public static void error(String tag, String msg, Throwable throwable) {
        if (!enabled) {
            return;
        }
        if(TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)){
            return;
        }
    }

    public static void infoArgs(String ...msgArray) {
        if (!enabled) {
            return;
        }
        if (msgArray.length <= 2) {
            return;
        }
        String tag = msgArray[0];
        String msg = joinMessages(msgArray);
        if(TextUtils.isEmpty(msg)){
            return;
        }
    }

    public static void info(String tag, String msg) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
    }

    public static void verboseArgs(String ...msgArray) {
        if (!enabled) {
            return;
        }
        if (msgArray.length <= 2) {
            return;
        }
        String tag = msgArray[0];
        String msg = joinMessages(msgArray);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
    }

    public static void verbose(String tag, String msg) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
    }

    public static void warnArgs(String ...msgArray) {
        if (!enabled) {
            return;
        }
        if (msgArray.length <= 2) {
            return;
        }
        String tag = msgArray[0];
        String msg = joinMessages(msgArray);
        if(TextUtils.isEmpty(msg)){
            return;
        }
    }

    public static void warn(String tag, String msg) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
    }

}
