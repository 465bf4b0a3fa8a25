package banner;

/**
 * Layout of the first consent layer.
 */
public abstract class BannerLayout {
}
