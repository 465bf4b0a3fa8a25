package app.services;

/**
 * Holds no state and is reached only through its one instance.
 */
public final class ConsentContext {
    public static final ConsentContext INSTANCE = new ConsentContext();

    private ConsentContext() {
    }
}
