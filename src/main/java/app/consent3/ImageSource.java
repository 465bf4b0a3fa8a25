package app.consent3;

/**
 * Where an image comes from; ImageUrl is the one kind.
 */
public abstract class ImageSource {
}
