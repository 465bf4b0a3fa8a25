package networking;

/**
 * Which consent host NetworkResolver uses: the default one or the EU one.
 */
public enum NetworkMode {
    DEFAULT,
    EU
}
