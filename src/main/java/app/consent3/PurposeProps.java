/*
 * Immutable view state for one TCF purpose: a consent flag, a legitimate-interest flag and the
 * purpose itself, compared and hashed by value.
 */
package app.consent3;

import com.usercentrics.sdk.services.tcf.interfaces.TCFPurpose;

import kotlin.jvm.internal.Intrinsics;

public final class PurposeProps {
    public final boolean checked;
    public final boolean legitimateInterestChecked;
    public final TCFPurpose purpose;
    /**
     * No argument is null-checked, but hashCode calls the purpose's hashCode, so purpose must be
     * non-null before hashing.
     */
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
            PurposeProps purposeProps = (PurposeProps) other;
            // The cheap flag comparisons run before the purpose comparison, and the first
            // difference returns false.
            if (this.checked != purposeProps.checked) {
                return false;
            } else if (this.legitimateInterestChecked != purposeProps.legitimateInterestChecked) {
                return false;
            } else if (!Intrinsics.areEqual(this.purpose, purposeProps.purpose)) {
                return false;
            } else {
                return true;
            }
        }
    }
    @Override 
    public final int hashCode() {
        // With both flags true the flags give (31 + 1) * 31 = 992, which is added to the purpose's
        // hash.
        int checkedHash = (this.checked ? 1 : 0) * 31;
        // With only checked true the flags add 31 * 31 = 961. With only legitimateInterestChecked
        // true they add 31. With neither, the result is the purpose's hash alone.
        return this.purpose.hashCode() + ((checkedHash + (this.legitimateInterestChecked ? 1 : 0)) * 31);
    }
    @Override 
    public final String toString() {
        StringBuilder sb = new StringBuilder("PurposeProps(checked=").append(this.checked).append(", legitimateInterestChecked=");
        sb.append(this.legitimateInterestChecked).append(", purpose=").append(this.purpose).append(')');
        return sb.toString();
    }
}
