package com.drarolix.ctl.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drarolix.ctl.AWActivity;

import java.util.Map;

/**
 * Helpers the app's Java classes share.
 */
public final class AWTools {
    private static final String TAG = "AW";
    /** The running main activity, set when it is created. */
    public static AWActivity activity;

    private AWTools() {
    }

    public static AWActivity getActivity() {
        return activity;
    }

    public static void queueEventOnMain(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    /** Events for the engine; its view runs them on the main thread's loop as well. */
    public static void queueEventOnView(Runnable event) {
        queueEventOnMain(event);
    }

    public static void trace(int level, String message) {
        Log.println(level <= 1 ? Log.DEBUG : Log.INFO, TAG, message);
    }

    public static void reportEvent(String event, Map<String, String> data) {
        Log.w(TAG, event + " " + data);
    }
}
