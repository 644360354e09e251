/*
 * Stand-in for AndroidX core's WindowInsetsCompat: a holder of the platform insets, read through
 * its implementation impl; CONSUMED is the consumed value. The Type masks have the platform's
 * values from API 30.
 */
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public final class WindowInsetsCompat {
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat(WindowInsets.CONSUMED);

    public final Impl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        impl = new Impl(insets);
    }

    public static final class Impl {
        public final WindowInsets platformInsets;

        Impl(WindowInsets insets) {
            platformInsets = insets;
        }

        /** The insets of the given types. */
        public Insets getInsets(int typeMask) {
            android.graphics.Insets insets = platformInsets.getInsets(typeMask);
            return new Insets(insets.left, insets.top, insets.right, insets.bottom);
        }
    }

    public static final class Type {
        private Type() {
        }

        /** Status bars, navigation bars and caption bar. */
        public static int systemBars() {
            return 1 | 2 | 4;
        }

        public static int ime() {
            return 8;
        }

        public static int displayCutout() {
            return 128;
        }
    }
}
