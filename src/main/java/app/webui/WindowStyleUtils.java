/*
 * Static helpers that turn off the system's contrast scrim behind the status and navigation bars,
 * and record a CoordinatorLayout's styleable attribute data for view inspection.
 */
package app.webui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class WindowStyleUtils {
    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void saveStyleableAttributes(CoordinatorLayout cl, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        // Passes the fixed default style attribute 2130903345 and a default style resource of 0.
        cl.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 2130903345, 0);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }
}
