package app.storage;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

public final class PreferenceStore {
  public final SharedPreferences preferences;

  public PreferenceStore(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  /**
   * apply() writes to disk in the background. The in-memory change is visible at once.
   */
  public final void removeKey(String str) {
    Intrinsics.checkNotNullParameter(str, "key");
    this.preferences.edit().remove(str).apply();
  }

  public final String getString(String str, String str2) {
    return this.preferences.getString(str, str2);
  }

  /**
   * Only the value is checked for null, not the key.
   */
  public final void putString2(String str, String str2) {
    Intrinsics.checkNotNullParameter(str2, "value");
    this.preferences.edit().putString(str, str2).apply();
  }
}
