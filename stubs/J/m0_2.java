/*
 * Stand-in for AndroidX core's bar controller for API 26 to 29 (compiled name J.m0_2): adds the
 * light navigation bar flag.
 */
package J;

import android.view.View;
import android.view.Window;

public class m0_2 extends l0_2 {
    public m0_2(Window window, C0.e_2 keyboard) {
        super(window, keyboard);
    }

    @Override
    public void n0(boolean light) {
        setFlags(a, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
