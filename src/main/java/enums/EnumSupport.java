package enums;

import kotlin.jvm.internal.Intrinsics;

/**
 * Null check of an enum kept as an int: 0 stands for null, the constants count from 1.
 */
public final class EnumSupport {
    private EnumSupport() {
    }

    public static void checkValue(int value, String name) {
        if (value == 0) {
            Intrinsics.checkNotNullParameter(null, name);
        }
    }
}
