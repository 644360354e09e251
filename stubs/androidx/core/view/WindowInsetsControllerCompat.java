/*
 * Stand-in for AndroidX core's WindowInsetsControllerCompat implementations: each Impl turns the
 * light (dark-icon) appearance of the status and navigation bars on or off for its SDK range.
 */
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    private WindowInsetsControllerCompat() {
    }

    public abstract static class Impl {
        public abstract void setAppearanceLightStatusBars(boolean light);

        public abstract void setAppearanceLightNavigationBars(boolean light);
    }

    /** Below API 26: light bars are system UI visibility flags; a light navigation bar needs 26. */
    public static class Impl23 extends Impl {
        public final Window window;

        public Impl23(Window window, SoftwareKeyboardControllerCompat keyboard) {
            this.window = window;
        }

        @Override
        public void setAppearanceLightStatusBars(boolean light) {
            WindowCompat.setFlags(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
        }

        @Override
        public void setAppearanceLightNavigationBars(boolean light) {
        }
    }

    /** API 26 to 29: adds the light navigation bar flag. */
    public static class Impl26 extends Impl23 {
        public Impl26(Window window, SoftwareKeyboardControllerCompat keyboard) {
            super(window, keyboard);
        }

        @Override
        public void setAppearanceLightNavigationBars(boolean light) {
            WindowCompat.setFlags(window, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
        }
    }

    /** API 30 to 34: the window's WindowInsetsController appearance bits. */
    public static class Impl30 extends Impl {
        public final WindowInsetsController insetsController;

        public Impl30(Window window, SoftwareKeyboardControllerCompat keyboard) {
            insetsController = window.getInsetsController();
        }

        @Override
        public void setAppearanceLightStatusBars(boolean light) {
            int bit = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
            insetsController.setSystemBarsAppearance(light ? bit : 0, bit);
        }

        @Override
        public void setAppearanceLightNavigationBars(boolean light) {
            int bit = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
            insetsController.setSystemBarsAppearance(light ? bit : 0, bit);
        }
    }

    /** From API 35: as Impl30. */
    public static class Impl35 extends Impl30 {
        public Impl35(Window window, SoftwareKeyboardControllerCompat keyboard) {
            super(window, keyboard);
        }
    }
}
