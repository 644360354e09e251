/*
 * Stand-in for AndroidX core's bar controller from API 35 (compiled name J.o0_2): as J.n0_2.
 */
package J;

import android.view.Window;

public class o0_2 extends n0_2 {
    public o0_2(Window window, C0.e_2 keyboard) {
        super(window, keyboard);
    }
}
