/*
 * Immutable style settings for the second layer: a button layout and an optional close-button
 * flag, compared and hashed by value.
 */
package app.consent3;

import buttons.ButtonLayout;
import kotlin.jvm.internal.Intrinsics;

public final class SecondLayerStyleSettings {
    public final ButtonLayout buttonLayout;
    public final Boolean showCloseButton;
    /**
     * Accepts only a Row, although the field holds any ButtonLayout. Both arguments may be null.
     */
    public SecondLayerStyleSettings(Row buttonLayout, Boolean showCloseButton) {
        this.buttonLayout = buttonLayout;
        this.showCloseButton = showCloseButton;
    }
    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SecondLayerStyleSettings)) {
            return false;
        } else {
            SecondLayerStyleSettings secondLayerStyleSettings = (SecondLayerStyleSettings) other;
            if (!Intrinsics.areEqual(this.buttonLayout, secondLayerStyleSettings.buttonLayout)) {
                return false;
            } else if (!Intrinsics.areEqual(this.showCloseButton, secondLayerStyleSettings.showCloseButton)) {
                return false;
            } else {
                return true;
            }
        }
    }
    @Override 
    public final int hashCode() {
        ButtonLayout buttonLayout = this.buttonLayout;
        // Folds as layoutHash * 31 + flagHash, with null counting as 0. For example, a null layout
        // with showCloseButton true gives 0 * 31 + 1231 = 1231, which is Boolean.TRUE's hash.
        int hashCode = (buttonLayout == null ? 0 : buttonLayout.hashCode()) * 31;
        Boolean showCloseButton = this.showCloseButton;
        return hashCode + (showCloseButton != null ? showCloseButton.hashCode() : 0);
    }
    @Override 
    public final String toString() {
        return "SecondLayerStyleSettings(buttonLayout=" + this.buttonLayout + ", showCloseButton=" + this.showCloseButton + ')';
    }
}
