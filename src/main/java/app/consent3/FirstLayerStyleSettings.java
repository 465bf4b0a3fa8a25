/*
 * Immutable style settings for the first layer, compared and hashed by value. In practice only the
 * button layout varies: the constructor fixes background color, corner radius and overlay color to
 * null, and layout and header image are never assigned. equals, hashCode and toString also carry
 * title and message slots that are always null.
 */
package app.consent3;

import banner.BannerLayout;
import buttons.ButtonLayout;
import kotlin.jvm.internal.Intrinsics;

public final class FirstLayerStyleSettings {
    /**
     * Never assigned, so always null.
     */
    public final BannerLayout layout = null;
    public final ButtonLayout buttonLayout;
    public final Integer backgroundColor;
    public final Integer cornerRadius;
    public final Integer overlayColor;
    public final HeaderImage headerImage = null;
    /**
     * Accepts only a Column, although the field is declared as the wider ButtonLayout. A null
     * layout is allowed.
     */
    public FirstLayerStyleSettings(Column buttonLayout) {
        this.buttonLayout = buttonLayout;
        this.backgroundColor = null;
        this.cornerRadius = null;
        this.overlayColor = null;
    }
    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FirstLayerStyleSettings)) {
            return false;
        }
        FirstLayerStyleSettings firstLayerStyleSettings = (FirstLayerStyleSettings) other;
        // Every other field is fixed at null, so equality in practice comes down to the two button
        // layouts.
        if (!Intrinsics.areEqual(this.layout, firstLayerStyleSettings.layout)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headerImage, firstLayerStyleSettings.headerImage)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttonLayout, firstLayerStyleSettings.buttonLayout)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundColor, firstLayerStyleSettings.backgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cornerRadius, firstLayerStyleSettings.cornerRadius)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overlayColor, firstLayerStyleSettings.overlayColor)) {
            return false;
        }
        return true;
    }
    @Override 
    public final int hashCode() {
        int overlayHash = 0;
        BannerLayout bannerLayout = this.layout;
        // Only buttonLayout can be non-null, so the result reduces to b * 29791 for a layout hash
        // b. The last three steps each multiply by 31. For example, b = 2 gives 59582, and a null
        // layout gives 0.
        int hashCode = (bannerLayout == null ? 0 : bannerLayout.hashCode()) * 31;
        HeaderImage headerImage = this.headerImage;
        // title and message are always null, so they only add two factors of 31
        int hashCode2 = (hashCode + (headerImage == null ? 0 : headerImage.hashCode())) * 29791;
        ButtonLayout buttonLayout = this.buttonLayout;
        int hashCode3 = (hashCode2 + (buttonLayout == null ? 0 : buttonLayout.hashCode())) * 31;
        Integer backgroundColor = this.backgroundColor;
        int hashCode4 = (hashCode3 + (backgroundColor == null ? 0 : backgroundColor.hashCode())) * 31;
        Integer cornerRadius = this.cornerRadius;
        int hashCode5 = (hashCode4 + (cornerRadius == null ? 0 : cornerRadius.hashCode())) * 31;
        Integer overlayColor = this.overlayColor;
        if (overlayColor != null) {
            overlayHash = overlayColor.hashCode();
        }
        return hashCode5 + overlayHash;
    }
    @Override 
    public final String toString() {
        StringBuilder sb = new StringBuilder("FirstLayerStyleSettings(layout=");
        sb.append(this.layout).append(", headerImage=").append(this.headerImage).append(", title=");
        // title and message are appended as null objects, so StringBuilder always writes "null"
        // for them.
        sb.append((Object) null).append(", message=").append((Object) null).append(", buttonLayout=");
        sb.append(this.buttonLayout).append(", backgroundColor=").append(this.backgroundColor).append(", cornerRadius=");
        sb.append(this.cornerRadius).append(", overlayColor=").append(this.overlayColor).append(')');
        return sb.toString();
    }
}
