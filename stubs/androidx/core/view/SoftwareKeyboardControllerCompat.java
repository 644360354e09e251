/*
 * Stand-in for AndroidX core's SoftwareKeyboardControllerCompat: it only keeps the view that the
 * bar controllers are made for.
 */
package androidx.core.view;

import android.view.View;

public final class SoftwareKeyboardControllerCompat {
    public final View view;

    public SoftwareKeyboardControllerCompat(View view) {
        this.view = view;
    }
}
