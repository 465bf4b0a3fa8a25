package app.consent3;

/**
 * Header image of the first consent layer: LogoSettings or NoHeaderImage.
 */
public abstract class HeaderImage {
}
