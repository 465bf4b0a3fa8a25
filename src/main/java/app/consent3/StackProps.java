/*
 * Value holder pairing a TCF stack with its checked state. Equality, hash and text form cover both
 * fields.
 */
package app.consent3;

import com.usercentrics.sdk.services.tcf.interfaces.TCFStack;

import kotlin.jvm.internal.Intrinsics;

public final class StackProps {
    public final boolean checked;
    public final TCFStack stack;

    public StackProps(boolean checked, TCFStack stack) {
        // Rejecting a null stack here is what lets hashCode call stack.hashCode without a check.
        Intrinsics.checkNotNullParameter(stack, "stack");
        this.checked = checked;
        this.stack = stack;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StackProps)) {
            return false;
        }
        StackProps stackProps = (StackProps) obj;
        if (this.checked != stackProps.checked) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stack, stackProps.stack)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Checked adds 31 to the stack's hash, so two props that differ only in checked hash
        // exactly 31 apart.
        return this.stack.hashCode() + ((this.checked ? 1 : 0) * 31);
    }

    @Override
    public final String toString() {
        return "StackProps(checked=" + this.checked + ", stack=" + this.stack + ')';
    }
}
