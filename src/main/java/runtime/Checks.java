package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parameter checks and null-safe equality of the consent model, handed on to Kotlin's Intrinsics.
 */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
