/*
 * Stand-in for AndroidX's view-binding and resource helpers (compiled name Z.g).
 */
package Z;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public final class g {
    private g() {
    }

    /** The view with that id below root (root itself aside), or null. */
    public static View l(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The drawable with that resource id. */
    public static Drawable q(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
