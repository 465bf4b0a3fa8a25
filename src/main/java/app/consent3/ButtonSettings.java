/*
 * Immutable style description for one consent button, keyed by an int type code and compared and
 * hashed by value. Only the type, text color and background color come from the constructor. Font,
 * text size, corner radius and all-caps are always null. toString turns the type code back into a
 * button name.
 */
package app.consent3;

import android.graphics.Typeface;

import app.enums.EnumChecks;
import app.enums.EnumSupport;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonSettings {
    public final int type;
    public final Typeface font;
    public final Float textSizeInSp;
    public final Integer textColor;
    public final Integer backgroundColor;
    public final Integer cornerRadius;
    public final Boolean isAllCaps;
    /**
     * The mask only decides whether textColor is kept, while backgroundColor is stored as given,
     * null included. For example, mask 9 has 9 & 8 = 8, so textColor becomes null, while mask 1
     * keeps it.
     */
    public ButtonSettings(int type, Integer textColor, Integer backgroundColor, int mask) {
        EnumChecks.checkEnumParameter(type, "type");
        this.type = type;
        this.font = null;
        this.textSizeInSp = null;
        // The mask's bit of value 8 marks textColor as left at its default
        this.textColor = (mask & 8) != 0 ? null : textColor;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = null;
        this.isAllCaps = null;
    }
    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonSettings)) {
            return false;
        }
        ButtonSettings buttonSettings = (ButtonSettings) other;
        // The type is compared as a raw int. Equal codes give the same input to the ordinal lookup
        // in hashCode, so equal objects hash alike.
        if (this.type != buttonSettings.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.font, buttonSettings.font)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textSizeInSp, buttonSettings.textSizeInSp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textColor, buttonSettings.textColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundColor, buttonSettings.backgroundColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cornerRadius, buttonSettings.cornerRadius)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isAllCaps, buttonSettings.isAllCaps)) {
            return false;
        }
        return true;
    }
    @Override 
    public final int hashCode() {
        // The type is hashed through its ordinal, not as its raw int.
        int typeHash = EnumSupport.ordinal(this.type) * 31;
        Typeface typeface = this.font;
        // The remaining fields fold in as hash * 31 + partHash, with null counting as 0. Four of
        // them are always null, so in practice those steps only multiply by 31.
        int hashCode = (typeHash + (typeface == null ? 0 : typeface.hashCode())) * 31;
        Float textSizeInSp = this.textSizeInSp;
        int hashCode2 = (hashCode + (textSizeInSp == null ? 0 : textSizeInSp.hashCode())) * 31;
        Integer textColor = this.textColor;
        int hashCode3 = (hashCode2 + (textColor == null ? 0 : textColor.hashCode())) * 31;
        Integer backgroundColor = this.backgroundColor;
        int hashCode4 = (hashCode3 + (backgroundColor == null ? 0 : backgroundColor.hashCode())) * 31;
        Integer cornerRadius = this.cornerRadius;
        int hashCode5 = (hashCode4 + (cornerRadius == null ? 0 : cornerRadius.hashCode())) * 31;
        Boolean isAllCaps = this.isAllCaps;
        return hashCode5 + (isAllCaps != null ? isAllCaps.hashCode() : 0);
    }
    @Override 
    public final String toString() {
        StringBuilder sb = new StringBuilder("ButtonSettings(type=");
        int i = this.type;
        // The nested conditional maps 1 to ACCEPT_ALL, 2 to DENY_ALL, 3 to MORE and 4 to SAVE. Any
        // other code prints as the literal text "null".
        sb.append(i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "SAVE" : "MORE" : "DENY_ALL" : "ACCEPT_ALL");
        sb.append(", font=").append(this.font).append(", textSizeInSp=").append(this.textSizeInSp).append(", textColor=");
        sb.append(this.textColor).append(", backgroundColor=").append(this.backgroundColor).append(", cornerRadius=");
        sb.append(this.cornerRadius).append(", isAllCaps=").append(this.isAllCaps).append(')');
        return sb.toString();
    }
}
