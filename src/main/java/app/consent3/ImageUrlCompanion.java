package app.consent3;

/**
 * Holds no state and is reached only as ImageUrl.Companion.
 */
public final class ImageUrlCompanion {
}
