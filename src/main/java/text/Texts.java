package text;

/**
 * Ends a data class's toString: the last value, then the closing character.
 */
public final class Texts {
    private Texts() {
    }

    public static String finish(StringBuilder builder, Object value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
