/*
 * Stand-in for AndroidX core's bar controller for API 30 to 34 (compiled name J.n0_2): the
 * window's WindowInsetsController appearance bits.
 */
package J;

import android.view.Window;
import android.view.WindowInsetsController;

public class n0_2 extends B.g {
    public final WindowInsetsController a;

    public n0_2(Window window, C0.e_2 keyboard) {
        a = window.getInsetsController();
    }

    @Override
    public void o0(boolean light) {
        int bit = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        a.setSystemBarsAppearance(light ? bit : 0, bit);
    }

    @Override
    public void n0(boolean light) {
        int bit = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        a.setSystemBarsAppearance(light ? bit : 0, bit);
    }
}
