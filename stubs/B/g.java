/*
 * Stand-in for AndroidX core's WindowCompat and WindowInsetsControllerCompat (compiled name B.g):
 * p0 sets whether the decor fits the system windows; o0 and n0 turn the light (dark-icon)
 * appearance of the status and navigation bars on or off. J.l0_2 to J.o0_2 are the versions for
 * each SDK range.
 */
package B;

import android.os.Build;
import android.view.View;
import android.view.Window;

public abstract class g {
    private static final int LAYOUT_FLAGS =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

    public static void p0(Window window, boolean decorFitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(decorFitsSystemWindows);
        } else {
            setFlags(window, LAYOUT_FLAGS, !decorFitsSystemWindows);
        }
    }

    /** Turns the decor view's system UI visibility flags on or off. */
    protected static void setFlags(Window window, int flags, boolean on) {
        View decor = window.getDecorView();
        int current = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? current | flags : current & ~flags);
    }

    public abstract void o0(boolean light);

    public abstract void n0(boolean light);
}
