package app.enums;

/**
 * Ordinal of an enum kept as an int: 0 stands for null, the constants count from 1.
 */
public final class EnumSupport {
    private EnumSupport() {
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
