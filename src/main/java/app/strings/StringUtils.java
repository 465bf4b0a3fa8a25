package app.strings;

/**
 * Ends a data class's toString: the last value, then the closing character.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String appendClosing(StringBuilder builder, Object value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
