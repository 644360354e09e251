/*
 * Stand-in for Kotlin's compiled null-check helpers (kotlin.jvm.internal.Intrinsics under the
 * name N0.c); each method hands on to kotlin-stdlib.
 */
package N0;

import kotlin.jvm.internal.Intrinsics;

public final class c {
    private c() {
    }

    /** Throws when an expression that must not be null is null. */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws when a parameter that must not be null is null. */
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Throws for a lateinit property read before it was set. */
    public static void g(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
