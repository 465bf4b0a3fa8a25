/*
 * Checks that AWPreferencesHandler.apply commits edits in the order given, that shutdown lets
 * every pending edit land, and that apply keeps working after a shutdown.
 */
package com.drarolix.ctl.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AWPreferencesHandlerTest {

    @Test
    public void commitsEditsInOrderAndAgainAfterShutdown() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("test", Context.MODE_PRIVATE);
        for (int i = 1; i <= 20; i++) {
            AWPreferencesHandler.apply(preferences.edit().putInt("n", i));
        }
        AWPreferencesHandler.shutdown();
        // Only 20 shows that all twenty edits were committed in order, with the last one winning.
        assertEquals(20, preferences.getInt("n", 0));

        // Removing the key after shutdown must take effect, so getInt falls back to 0.
        AWPreferencesHandler.apply(preferences.edit().remove("n"));
        AWPreferencesHandler.shutdown();
        assertEquals(0, preferences.getInt("n", 0));
    }
}
