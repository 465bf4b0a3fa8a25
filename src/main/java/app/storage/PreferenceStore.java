/*
 * Wraps SharedPreferences for string keys. Reads return the stored string or the given default,
 * and each write or removal opens an editor and commits with apply(), which writes to disk
 * asynchronously.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

public final class PreferenceStore {
  public final SharedPreferences preferences;

  public PreferenceStore(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public final void removeKey(String key) {
    Intrinsics.checkNotNullParameter(key, "key");
    this.preferences.edit().remove(key).apply();
  }

  public final String getString(String key, String defaultValue) {
    return this.preferences.getString(key, defaultValue);
  }

  public final void putString(String key, String value) {
    // Rejects a null value; the key is not checked.
    Intrinsics.checkNotNullParameter(value, "value");
    this.preferences.edit().putString(key, value).apply();
  }
}
