package app.ordinals;

/**
 * Ordinal of an enum kept as an int: 0 stands for null, the constants count from 1.
 */
public final class Ordinals {
    private Ordinals() {
    }

    public static int of(int value) {
        return value - 1;
    }
}
