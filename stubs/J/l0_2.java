/*
 * Stand-in for AndroidX core's bar controller below API 26 (compiled name J.l0_2): light bars are
 * system UI visibility flags on the decor view; a light navigation bar needs API 26.
 */
package J;

import android.view.View;
import android.view.Window;

public class l0_2 extends B.g {
    public final Window a;

    public l0_2(Window window, C0.e_2 keyboard) {
        a = window;
    }

    @Override
    public void o0(boolean light) {
        setFlags(a, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public void n0(boolean light) {
    }
}
