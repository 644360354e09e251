/*
 * Stand-in for AndroidX core's WindowInsetsCompat (compiled name J.k0_2): a holder of the platform
 * insets; b is the consumed value.
 */
package J;

import android.view.WindowInsets;

public final class k0_2 {
    public static final k0_2 b = new k0_2(WindowInsets.CONSUMED);

    public final i0_2 a;

    public k0_2(WindowInsets insets) {
        a = new i0_2(insets);
    }
}
