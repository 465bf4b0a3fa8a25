/*
 * Immutable view state for one consent category: the category itself, whether it is checked, and
 * its list of services, with value equality and hashing.
 */
package app.consent3;

import com.usercentrics.sdk.v2.settings.data.UsercentricsCategory;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryProps {
    public final UsercentricsCategory category;
    public final boolean checked;
    /**
     * The ArrayList passed in is stored as is. Because it is declared as a List, it compares
     * element by element, in order.
     */
    public final List services;
    /**
     * Nothing is null-checked here, but hashCode calls hashCode on both category and services, so
     * both must be non-null before hashing.
     */
    public CategoryProps(UsercentricsCategory category, boolean checked, ArrayList services) {
        this.category = category;
        this.checked = checked;
        this.services = services;
    }
    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CategoryProps)) {
            return false;
        } else {
            CategoryProps categoryProps = (CategoryProps) other;
            // Comparison stops at the first differing part: first the category, then the checked
            // flag, then the services list.
            if (!Intrinsics.areEqual(this.category, categoryProps.category)) {
                return false;
            } else if (this.checked != categoryProps.checked) {
                return false;
            } else if (!Intrinsics.areEqual(this.services, categoryProps.services)) {
                return false;
            } else {
                return true;
            }
        }
    }
    @Override 
    public final int hashCode() {
        int categoryHash = this.category.hashCode() * 31;
        boolean checked = this.checked;
        // checked adds 1 or 0. When checked, the hash is (categoryHash + 1) * 31 plus the services
        // hash.
        return this.services.hashCode() + ((categoryHash + (checked ? 1 : 0)) * 31);
    }
    @Override 
    public final String toString() {
        StringBuilder sb = new StringBuilder("CategoryProps(category=").append(this.category).append(", checked=");
        sb.append(this.checked).append(", services=").append(this.services).append(')');
        return sb.toString();
    }
}
