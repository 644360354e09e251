/*
 * Stand-in for AndroidX's CoordinatorLayout: a plain layout; WindowStyleUtils only calls members
 * that it has from View.
 */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
