/*
 * Immutable general style settings, compared and hashed by value: text, background, link, tab and
 * border colors, a logo, link visibility, a back-button flag and a status-bar color. The
 * constructor sets five colors and the back-button flag from its arguments. Text color is always
 * -1, while logo, links and status-bar color are always null. equals, hashCode and toString also
 * keep two slots that are always null.
 */
package app.consent3;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralStyleSettings {
    public final Integer textColor;
    public final Integer layerBackgroundColor;
    public final Integer layerBackgroundSecondaryColor;
    public final Integer linkColor;
    public final Integer tabColor;
    public final Integer bordersColor;
    public final ImageSource logo;
    public final LayerVisibility links;
    /**
     * A boxed Boolean has three states: true, false, or null when not given. equals treats null as
     * a value of its own, and hashCode counts it as 0.
     */
    public final Boolean disableSystemBackButton;
    public final Integer statusBarColor;
    /**
     * None of the arguments is null-checked. Any color not given stays null and counts as 0 in
     * hashCode.
     */
    public GeneralStyleSettings(Integer layerBackgroundColor, Integer layerBackgroundSecondaryColor, Integer linkColor, Integer tabColor, Integer bordersColor, Boolean disableSystemBackButton) {
        // Fixed at -1 for every instance, so textColor never tells two instances apart.
        this.textColor = -1;
        this.layerBackgroundColor = layerBackgroundColor;
        this.layerBackgroundSecondaryColor = layerBackgroundSecondaryColor;
        this.linkColor = linkColor;
        this.tabColor = tabColor;
        this.bordersColor = bordersColor;
        this.logo = null;
        this.links = null;
        this.disableSystemBackButton = disableSystemBackButton;
        this.statusBarColor = null;
    }
    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeneralStyleSettings)) {
            return false;
        }
        GeneralStyleSettings generalStyleSettings = (GeneralStyleSettings) other;
        // Fields are compared in declaration order, with the two always-null slots checked after
        // bordersColor. The first mismatch returns false.
        if (!Intrinsics.areEqual(this.textColor, generalStyleSettings.textColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.layerBackgroundColor, generalStyleSettings.layerBackgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.layerBackgroundSecondaryColor, generalStyleSettings.layerBackgroundSecondaryColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkColor, generalStyleSettings.linkColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tabColor, generalStyleSettings.tabColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bordersColor, generalStyleSettings.bordersColor)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logo, generalStyleSettings.logo)) {
            return false;
        }
        // links is an enum, so comparing by identity is the same as comparing by equality.
        if (this.links != generalStyleSettings.links) {
            return false;
        }
        if (!Intrinsics.areEqual(this.disableSystemBackButton, generalStyleSettings.disableSystemBackButton)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.statusBarColor, generalStyleSettings.statusBarColor)) {
            return false;
        }
        return true;
    }
    @Override 
    public final int hashCode() {
        int statusBarHash = 0;
        Integer textColor = this.textColor;
        // textColor is always -1, and an Integer hashes to its own value, so this step always
        // yields -31.
        int hashCode = (textColor == null ? 0 : textColor.hashCode()) * 31;
        Integer layerBackgroundColor = this.layerBackgroundColor;
        int hashCode2 = (hashCode + (layerBackgroundColor == null ? 0 : layerBackgroundColor.hashCode())) * 31;
        Integer layerBackgroundSecondaryColor = this.layerBackgroundSecondaryColor;
        int hashCode3 = (hashCode2 + (layerBackgroundSecondaryColor == null ? 0 : layerBackgroundSecondaryColor.hashCode())) * 31;
        Integer linkColor = this.linkColor;
        int hashCode4 = (hashCode3 + (linkColor == null ? 0 : linkColor.hashCode())) * 31;
        Integer tabColor = this.tabColor;
        int hashCode5 = (hashCode4 + (tabColor == null ? 0 : tabColor.hashCode())) * 31;
        Integer bordersColor = this.bordersColor;
        // toggleStyleSettings and font are always null, so they only add two factors of 31
        int hashCode6 = (hashCode5 + (bordersColor == null ? 0 : bordersColor.hashCode())) * 29791;
        ImageSource imageSource = this.logo;
        // logo is always null, so this step adds 0. A non-null logo would be hashed through its
        // ImageUrl's URL string.
        int hashCode7 = (hashCode6 + (imageSource == null ? 0 : ((ImageUrl) imageSource).imageUrl.hashCode())) * 31;
        LayerVisibility layerVisibility = this.links;
        int hashCode8 = (hashCode7 + (layerVisibility == null ? 0 : layerVisibility.hashCode())) * 31;
        Boolean disableSystemBackButton = this.disableSystemBackButton;
        int hashCode9 = (hashCode8 + (disableSystemBackButton == null ? 0 : disableSystemBackButton.hashCode())) * 31;
        // statusBarColor is always null, so statusBarHash stays 0 and the result is hashCode9.
        Integer statusBarColor = this.statusBarColor;
        if (statusBarColor != null) {
            statusBarHash = statusBarColor.hashCode();
        }
        return hashCode9 + statusBarHash;
    }
    @Override 
    public final String toString() {
        StringBuilder sb = new StringBuilder("GeneralStyleSettings(textColor=");
        sb.append(this.textColor).append(", layerBackgroundColor=").append(this.layerBackgroundColor).append(", layerBackgroundSecondaryColor=");
        sb.append(this.layerBackgroundSecondaryColor).append(", linkColor=").append(this.linkColor).append(", tabColor=");
        sb.append(this.tabColor).append(", bordersColor=").append(this.bordersColor).append(", toggleStyleSettings=");
        sb.append((Object) null).append(", font=").append((Object) null).append(", logo=").append(this.logo);
        sb.append(", links=").append(this.links).append(", disableSystemBackButton=").append(this.disableSystemBackButton);
        sb.append(", statusBarColor=").append(this.statusBarColor).append(')');
        return sb.toString();
    }
}
