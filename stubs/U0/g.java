/*
 * Stand-in for Kotlin's compiled string helpers (kotlin.text.StringsKt under the name U0.g); each
 * method hands on to kotlin-stdlib.
 */
package U0;

import kotlin.text.StringsKt;

public final class g {
    private g() {
    }

    /** Whether text contains other, ignoring case when asked. */
    public static boolean C0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** Whether text is empty or only white space. */
    public static boolean E0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
