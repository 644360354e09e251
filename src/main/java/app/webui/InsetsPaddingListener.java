/*
 * Insets listener that turns window insets into padding on the view, then returns the shared
 * WindowInsetsCompat.CONSUMED value instead of the incoming insets.
 */
package app.webui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final boolean keepBottomInset;

    public InsetsPaddingListener(boolean keepBottomInset) {
        this.keepBottomInset = keepBottomInset;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(view, "view");
        WindowInsetsCompat.Impl insetsImpl = insets.impl;
        Insets systemInsets = insetsImpl.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        Intrinsics.checkNotNullExpressionValue(systemInsets, "getInsets(...)");
        Insets imeInsets = insetsImpl.getInsets(WindowInsetsCompat.Type.ime());
        Intrinsics.checkNotNullExpressionValue(imeInsets, "getInsets(...)");
        int bottom = systemInsets.bottom;
        // Bottom padding is the larger of the two bottoms; for example, a 48 bar and a 300
        // keyboard give 300. When keepBottomInset is false and the first bottom is 0 or less, the
        // bottom padding is 0 even if the keyboard is open.
        int max = Math.max(bottom, imeInsets.bottom);
        if (!keepBottomInset && bottom <= 0) {
            max = 0;
        }
        view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, max);
        return WindowInsetsCompat.CONSUMED;
    }
}
