/*
 * Insets listener that turns window insets into padding on the view, then returns the shared
 * k0_2.b value instead of the incoming insets.
 */
package app.webui;

import J.i0_2;
import J.k0_2;
import J.q_2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingListener implements q_2 {
    public final boolean keepBottomInset;

    public InsetsPaddingListener(boolean keepBottomInset) {
        this.keepBottomInset = keepBottomInset;
    }

    @Override
    public k0_2 b(View view, k0_2 windowInsetsCompatHolder) {
        Intrinsics.checkNotNullParameter(view, "view");
        i0_2 windowInsetsCompat = windowInsetsCompatHolder.a;
        B.d_2 systemInsets = windowInsetsCompat.f(135);
        Intrinsics.checkNotNullExpressionValue(systemInsets, "getInsets(...)");
        B.d_2 imeInsets = windowInsetsCompat.f(8);
        Intrinsics.checkNotNullExpressionValue(imeInsets, "getInsets(...)");
        int bottom = systemInsets.d;
        // Bottom padding is the larger of the two bottoms; for example, a 48 bar and a 300
        // keyboard give 300. When keepBottomInset is false and the first bottom is 0 or less, the
        // bottom padding is 0 even if the keyboard is open.
        int max = Math.max(bottom, imeInsets.d);
        if (!keepBottomInset && bottom <= 0) {
            max = 0;
        }
        view.setPadding(systemInsets.a, systemInsets.b, systemInsets.c_2, max);
        return k0_2.b;
    }
}
