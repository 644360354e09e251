/*
 * Stand-in for AppCompat's themed context wrapper (compiled name i.c).
 */
package i;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class c extends ContextThemeWrapper {
    public c(Context base, int themeResId) {
        super(base, themeResId);
    }
}
