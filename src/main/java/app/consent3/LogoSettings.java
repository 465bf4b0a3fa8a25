/*
 * Header image that shows a logo. It holds an image source, an optional alignment and a height in
 * dp that is always null, and it is compared and hashed by value.
 */
package app.consent3;

import kotlin.jvm.internal.Intrinsics;

public final class LogoSettings extends HeaderImage {
    public final Alignment alignment;
    public final Float heightInDp;
    public final ImageSource image;
    /**
     * image must be non-null or the Kotlin check throws. alignment may be null, and it hashes as 0
     * when it is.
     */
    public LogoSettings(ImageSource image, Alignment alignment) {
        Intrinsics.checkNotNullParameter(image, "image");
        this.image = image;
        this.alignment = alignment;
        this.heightInDp = null;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LogoSettings)) {
            return false;
        }
        LogoSettings logoSettings = (LogoSettings) other;
        if (!Intrinsics.areEqual(this.image, logoSettings.image)) {
            return false;
        }
        // Alignment is an enum, so comparing by identity here matches comparing by equality.
        if (this.alignment != logoSettings.alignment) {
            return false;
        }
        return Intrinsics.areEqual(this.heightInDp, logoSettings.heightInDp);
    }
    @Override
    public final int hashCode() {
        // The image is hashed through its ImageUrl's URL string. Alignment and height then fold in
        // as hash * 31 + partHash.
        int imageHash = ((ImageUrl) this.image).imageUrl.hashCode() * 31;
        Alignment alignment = this.alignment;
        int alignmentHash = (imageHash + (alignment == null ? 0 : alignment.hashCode())) * 31;
        Float heightInDp = this.heightInDp;
        return alignmentHash + (heightInDp != null ? heightInDp.hashCode() : 0);
    }
    @Override
    public final String toString() {
        return "LogoSettings(image=" + this.image + ", alignment=" + this.alignment + ", heightInDp=" + this.heightInDp + ')';
    }
}
