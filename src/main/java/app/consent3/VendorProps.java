/*
 * Immutable view state for one TCF vendor: a consent flag, a legitimate-interest flag and the
 * vendor itself, compared and hashed by value.
 */
package app.consent3;

import com.usercentrics.sdk.services.tcf.interfaces.TCFVendor;

import kotlin.jvm.internal.Intrinsics;

public final class VendorProps {
    public final boolean checked;
    public final boolean legitimateInterestChecked;
    public final TCFVendor vendor;
    /**
     * No argument is null-checked, but hashCode calls the vendor's hashCode, so vendor must be
     * non-null before hashing.
     */
    public VendorProps(boolean checked, boolean legitimateInterestChecked, TCFVendor vendor) {
        this.checked = checked;
        this.legitimateInterestChecked = legitimateInterestChecked;
        this.vendor = vendor;
    }
    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VendorProps)) {
            return false;
        } else {
            VendorProps vendorProps = (VendorProps) other;
            // The two flag checks come before the vendor comparison, and the first difference
            // returns false.
            if (this.checked != vendorProps.checked) {
                return false;
            } else if (this.legitimateInterestChecked != vendorProps.legitimateInterestChecked) {
                return false;
            } else if (!Intrinsics.areEqual(this.vendor, vendorProps.vendor)) {
                return false;
            } else {
                return true;
            }
        }
    }
    @Override 
    public final int hashCode() {
        // With both flags true the flags give (31 + 1) * 31 = 992, which is added to the vendor's
        // hash.
        int checkedHash = (this.checked ? 1 : 0) * 31;
        // With only checked true the flags add 961. With only legitimateInterestChecked true they
        // add 31. With neither, the result is just the vendor's hash.
        return this.vendor.hashCode() + ((checkedHash + (this.legitimateInterestChecked ? 1 : 0)) * 31);
    }
    @Override 
    public final String toString() {
        StringBuilder sb = new StringBuilder("VendorProps(checked=").append(this.checked).append(", legitimateInterestChecked=");
        sb.append(this.legitimateInterestChecked).append(", vendor=").append(this.vendor).append(')');
        return sb.toString();
    }
}
