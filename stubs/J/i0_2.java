/*
 * Stand-in for AndroidX core's WindowInsetsCompat implementation (compiled name J.i0_2) over the
 * platform insets. The compat type masks (1 status bars, 2 navigation bars, 8 keyboard, 128
 * cutout ...) have the platform's values from API 30.
 */
package J;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class i0_2 {
    public final WindowInsets a;

    public i0_2(WindowInsets insets) {
        a = insets;
    }

    /** The insets of the given types. */
    public B.d_2 f(int typeMask) {
        Insets insets = a.getInsets(typeMask);
        return new B.d_2(insets.left, insets.top, insets.right, insets.bottom);
    }
}
