/*
 * Sends an exception with its stack trace to the Android error log, all under one tag.
 */
package com.freshchat.consumer.sdk.util;

import android.util.Log;

public final class ErrorLogger {
    private static final String TAG = "FRESHCHAT";

    private ErrorLogger() {
    }

    public static void logException(Exception exception) {
        Log.e(TAG, "Unexpected error", exception);
    }
}
