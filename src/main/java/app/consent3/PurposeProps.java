package app.consent3;

import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose;

import kotlin.jvm.internal.Intrinsics;

/**
 * The purpose is not checked for null in the constructor, yet hashCode calls purpose.hashCode(),
 * so a null purpose makes hashCode throw.
 */
public final class PurposeProps {
    public final boolean checked;
    public final boolean legitimateInterestChecked;
    public final TCFPurpose purpose;
    public PurposeProps(boolean checked, boolean legitimateInterestChecked, TCFPurpose purpose) {
        this.checked = checked;
        this.legitimateInterestChecked = legitimateInterestChecked;
        this.purpose = purpose;
    }
    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PurposeProps)) {
            return false;
        } else {
            PurposeProps other2 = (PurposeProps) other;
            boolean otherChecked = other2.checked;
            if (this.checked != otherChecked) {
                return false;
            } else if (this.legitimateInterestChecked != other2.legitimateInterestChecked) {
                return false;
            } else if (!Intrinsics.areEqual(this.purpose, other2.purpose)) {
                return false;
            } else {
                return true;
            }
        }
    }
    @Override 
    public final int hashCode() {
        boolean checked = this.checked;
        // i stays 1 when legitimateInterestChecked is true and becomes 0 otherwise. With both
        // flags true the flags give (31 + 1) * 31 = 992, which is added to the purpose's hash.
        int i = 1;
        int i2 = (checked ? 1 : 0) * 31;
        boolean legitimateInterestChecked = this.legitimateInterestChecked;
        if (!legitimateInterestChecked) {
            i = legitimateInterestChecked ? 1 : 0;
        }
        return this.purpose.hashCode() + ((i2 + i) * 31);
    }
    @Override 
    public final String toString() {
        StringBuilder sb = new StringBuilder("PurposeProps(checked=").append(this.checked).append(", legitimateInterestChecked=");
        sb.append(this.legitimateInterestChecked).append(", purpose=").append(this.purpose).append(')');
        return sb.toString();
    }
}
