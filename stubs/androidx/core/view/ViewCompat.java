/*
 * Stand-in for AndroidX core's ViewCompat: the two insets calls this app makes, on the platform.
 */
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    /** Wraps each platform dispatch in a WindowInsetsCompat for the listener and unwraps its answer. */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(
                (v, insets) -> listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).impl.platformInsets);
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
