/*
 * Stateless header image variant, shared through a static INSTANCE.
 */
package app.consent3;

public final class NoHeaderImage extends HeaderImage {
    public static final NoHeaderImage INSTANCE = new NoHeaderImage();
    public NoHeaderImage() {
    }
}
