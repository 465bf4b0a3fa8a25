package com.drarolix.ctl.util;

import com.drarolix.ctl.AWActivity;

/**
 * Helpers the app's Java classes share.
 */
public final class AWTools {
    /** The running main activity, set when it is created. */
    public static AWActivity activity;

    private AWTools() {
    }

    public static AWActivity getActivity() {
        return activity;
    }
}
