package kinds;

/**
 * Ordinal of an enum kept as an int: 0 stands for null, the constants count from 1.
 */
public final class Kinds {
    private Kinds() {
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }
}
