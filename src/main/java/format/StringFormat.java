package format;

/**
 * Ends a data class's toString: the last value, then the closing character.
 */
public final class StringFormat {
    private StringFormat() {
    }

    public static String finish(StringBuilder builder, Object value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
