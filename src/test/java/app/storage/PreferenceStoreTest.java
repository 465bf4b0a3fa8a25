/*
 * Runs a preference store on a private SharedPreferences file under Robolectric. It checks that a
 * stored value reads back, that removing the key brings back the given default, and that a null
 * value or a null key throws NullPointerException.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    @Test
    public void putGetRemove() {
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication()
                .getSharedPreferences("store", Context.MODE_PRIVATE));
        store.putString("key", "value");
        assertEquals("value", store.getString("key", "none"));
        store.removeKey("key");
        assertEquals("none", store.getString("key", "none"));
        assertThrows(NullPointerException.class, () -> store.putString("key", null));
        assertThrows(NullPointerException.class, () -> store.removeKey(null));
    }
}
