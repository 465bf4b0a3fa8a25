/*
 * Button layout that keeps its buttons as a list and takes its equality and hash from that list
 * alone.
 */
package app.consent3;

import java.util.List;

import buttons.ButtonLayout;
import kotlin.jvm.internal.Intrinsics;

public final class Row extends ButtonLayout {
    public final List buttons;
    public Row(List buttons) {
        this.buttons = buttons;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Row)) {
            return false;
        }
        Row row = (Row) other;
        return Intrinsics.areEqual(this.buttons, row.buttons);
    }
    @Override
    public final int hashCode() {
        // A Column with an equal list gets this same hash, yet the two are never equal, since
        // equals requires a Row.
        return this.buttons.hashCode();
    }
    @Override
    public final String toString() {
        return "Row(buttons=" + this.buttons + ')';
    }
}
