/*
 * Two shared CacheList instances that SdkLauncher.initialize empties on re-initialization.
 */
package app.consent3;

import app.cache.CacheList;

public abstract class DataCaches {
  public static final CacheList firstCache = new CacheList(6);
  public static final CacheList secondCache = new CacheList(6);
}
