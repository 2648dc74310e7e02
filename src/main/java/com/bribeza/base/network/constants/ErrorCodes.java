package com.bribeza.base.network.constants;

/**
 * Error codes of ApiResult besides the server's: -17 offline, -18 timeout, -11 I/O,
 * -13 no answer, -14 empty answer, -15 unreadable answer.
 */
public class ErrorCodes {
    public static final int DEFAULT = -1;

    /** codes that the user is not told about */
    public static boolean isIgnored(int errorCode) {
        return errorCode == 0 || errorCode == -17;
    }
}
