/*
 * Stand-in for AndroidX core's SoftwareKeyboardControllerCompat (compiled name C0.e_2): it only
 * keeps the view that the bar controllers are made for.
 */
package C0;

import android.view.View;

public final class e_2 {
    public final View a;

    public e_2(View view) {
        a = view;
    }
}
