/*
 * Stand-in for AndroidX core's ViewCompat: the two insets calls this app makes, on the platform.
 */
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    /** Wraps each platform dispatch in a k0_2 for the listener and unwraps its answer. */
    public static void setOnApplyWindowInsetsListener(View view, J.q_2 listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.b(v, new J.k0_2(insets)).a.a);
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
