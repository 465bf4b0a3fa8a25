package app.util;

/**
 * Steps of a data class's hashCode and toString.
 */
public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    /**
     * Adds the value's hash to the hash so far, then multiplies by the factor.
     */
    public static int combineHash(int hash, int factor, Object value) {
        return (hash + value.hashCode()) * factor;
    }

    public static String appendClosing(StringBuilder builder, Object value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
