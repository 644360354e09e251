/*
 * Stand-in for AndroidX's OnContextAvailableListener: told in onCreate, before any content is set.
 */
package androidx.activity.contextaware;

import android.content.Context;

public interface OnContextAvailableListener {
    void onContextAvailable(Context context);
}
