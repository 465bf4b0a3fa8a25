/*
 * Mutable flag, false until set, passed to every ApiRepository that ServiceProvider builds.
 */
package app.injection;

public final class ConsentFlags {
    public boolean enabled = false;
}
