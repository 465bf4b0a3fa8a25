/*
 * Gives the locale-based text direction constant and the context's primary locale, the first entry
 * of the configuration's locale list; getLocales needs API 24.
 */
package com.freshchat.consumer.sdk.util;

import android.content.Context;
import android.view.View;

import java.util.Locale;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** Text follows the direction of the app's locale. */
    public static int getTextDirection() {
        return View.TEXT_DIRECTION_LOCALE;
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
