package com.drarolix.ctl.engine;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarolix.ctl.AWActivity;
import com.drarolix.ctl.util.AWPreferencesHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TreeMap;

/**
 * Stand-in for the native engine, which can't be had here: Robolectric plays the device, this
 * session plays the engine. It launches AWActivity and makes the calls the engine makes into the
 * app's Java classes, printing what comes back. Started by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.drarolix.ctl")
public class EngineSession {

    @Test
    public void run() throws Exception {
        AWActivity activity = Robolectric.buildActivity(AWActivity.class).setup().get();
        System.out.println("engine: AWActivity started");
        preferences(activity);
    }

    /** The engine saves its settings through AWPreferencesHandler. */
    private static void preferences(AWActivity activity) {
        SharedPreferences preferences = activity.getSharedPreferences("engine", Context.MODE_PRIVATE);
        AWPreferencesHandler.apply(preferences.edit().putString("player", "ada").putInt("level", 3));
        AWPreferencesHandler.apply(preferences.edit().putInt("level", 4).putBoolean("sound", false));
        AWPreferencesHandler.shutdown();
        System.out.println("engine: preferences committed " + new TreeMap<>(preferences.getAll()));
    }
}
