/*
 * Button layout that holds its buttons as a list and is compared and hashed only by that list.
 */
package app.consent3;

import java.util.List;

import buttons.ButtonLayout;
import kotlin.jvm.internal.Intrinsics;

public final class Column extends ButtonLayout {
    public final List buttons;
    public Column(List buttons) {
        this.buttons = buttons;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Column)) {
            return false;
        }
        Column column = (Column) other;
        return Intrinsics.areEqual(this.buttons, column.buttons);
    }
    @Override
    public final int hashCode() {
        // A Row with an equal list gets the same hash, yet the two are never equal, because equals
        // first requires a Column.
        return this.buttons.hashCode();
    }
    @Override
    public final String toString() {
        return "Column(buttons=" + this.buttons + ')';
    }
}
