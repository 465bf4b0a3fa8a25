/* Stand-in for the Play Billing library (not served here): only what GoogleAppStore uses. */
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Collection helpers. */
public final class e {
    private e() {
    }

    /** An unmodifiable copy of the collection. */
    public static List t(Collection items) {
        return Collections.unmodifiableList(new ArrayList(items));
    }
}
