/*
 * Immutable bundle of the general, first-layer and second-layer style settings, compared and
 * hashed by value. Any of the three may be null. variantName is fixed at null, so it never tells
 * two instances apart.
 */
package app.consent3;

import app.util.DataClassHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class BannerSettings {
    public final GeneralStyleSettings generalStyleSettings;
    public final FirstLayerStyleSettings firstLayerStyleSettings;
    /**
     * Nothing ever assigns this field, so equals compares null with null and hashCode adds 0 for
     * it.
     */
    public final String variantName = null;
    public final SecondLayerStyleSettings secondLayerStyleSettings;
    /**
     * No argument is null-checked, so each part may be absent; equals and hashCode both handle
     * null parts.
     */
    public BannerSettings(GeneralStyleSettings generalStyleSettings, FirstLayerStyleSettings firstLayerStyleSettings, SecondLayerStyleSettings secondLayerStyleSettings) {
        this.generalStyleSettings = generalStyleSettings;
        this.firstLayerStyleSettings = firstLayerStyleSettings;
        this.secondLayerStyleSettings = secondLayerStyleSettings;
    }
    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BannerSettings)) {
            return false;
        } else {
            // The parts are compared in the order general, first layer, second layer, then variant
            // name, and the first mismatch returns false.
            BannerSettings bannerSettings = (BannerSettings) other;
            if (!Intrinsics.areEqual(this.generalStyleSettings, bannerSettings.generalStyleSettings)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstLayerStyleSettings, bannerSettings.firstLayerStyleSettings)) {
                return false;
            } else if (!Intrinsics.areEqual(this.secondLayerStyleSettings, bannerSettings.secondLayerStyleSettings)) {
                return false;
            } else if (!Intrinsics.areEqual(this.variantName, bannerSettings.variantName)) {
                return false;
            } else {
                return true;
            }
        }
    }
    @Override 
    public final int hashCode() {
        GeneralStyleSettings generalStyleSettings = this.generalStyleSettings;
        // Each part folds in as hash * 31 + partHash, with a null part counting as 0. With all
        // three settings null the result is 0.
        int hashCode = (generalStyleSettings == null ? 0 : generalStyleSettings.hashCode()) * 31;
        FirstLayerStyleSettings firstLayerStyleSettings = this.firstLayerStyleSettings;
        int hashCode2 = (hashCode + (firstLayerStyleSettings == null ? 0 : firstLayerStyleSettings.hashCode())) * 31;
        SecondLayerStyleSettings secondLayerStyleSettings = this.secondLayerStyleSettings;
        int hashCode3 = (hashCode2 + (secondLayerStyleSettings == null ? 0 : secondLayerStyleSettings.hashCode())) * 31;
        String variantName = this.variantName;
        return hashCode3 + (variantName != null ? variantName.hashCode() : 0);
    }
    @Override 
    public final String toString() {
        StringBuilder sb = new StringBuilder("BannerSettings(generalStyleSettings=").append(this.generalStyleSettings);
        sb.append(", firstLayerStyleSettings=").append(this.firstLayerStyleSettings).append(", secondLayerStyleSettings=");
        sb.append(this.secondLayerStyleSettings).append(", variantName=");
        return DataClassHelpers.appendClosing(sb, this.variantName, ')');
    }
}
