/*
 * Value holder pairing a TCF special feature with whether it is checked. Equality, hashing and
 * text form all cover both fields.
 */
package app.consent3;

import com.usercentrics.sdk.services.tcf.interfaces.TCFSpecialFeature;

import kotlin.jvm.internal.Intrinsics;

public final class SpecialFeatureProps {
    public final boolean checked;
    public final TCFSpecialFeature specialFeature;

    public SpecialFeatureProps(boolean checked, TCFSpecialFeature specialFeature) {
        this.checked = checked;
        this.specialFeature = specialFeature;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another SpecialFeatureProps can be equal; it must match on both checked and the
        // feature.
        if (!(obj instanceof SpecialFeatureProps)) {
            return false;
        }
        SpecialFeatureProps specialFeatureProps = (SpecialFeatureProps) obj;
        if (this.checked != specialFeatureProps.checked) {
            return false;
        }
        if (!Intrinsics.areEqual(this.specialFeature, specialFeatureProps.specialFeature)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds 31 when checked, so a feature with hash h gives h unchecked and h + 31 checked. The
        // constructor does not null-check specialFeature; equals accepts null through areEqual,
        // but this line calls hashCode on it.
        return this.specialFeature.hashCode() + ((this.checked ? 1 : 0) * 31);
    }

    @Override
    public final String toString() {
        return "SpecialFeatureProps(checked=" + this.checked + ", specialFeature=" + this.specialFeature + ')';
    }
}
