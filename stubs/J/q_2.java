/*
 * Stand-in for AndroidX core's OnApplyWindowInsetsListener (compiled name J.q_2).
 */
package J;

import android.view.View;

public interface q_2 {
    k0_2 b(View view, k0_2 insets);
}
