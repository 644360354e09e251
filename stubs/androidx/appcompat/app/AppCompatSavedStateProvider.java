/*
 * Stand-in for AppCompat's saved-state provider that the activity registers under
 * "androidx:appcompat"; its bundle comes back to AppCompatContextAvailableListener on the next
 * create.
 */
package androidx.appcompat.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.savedstate.SavedStateRegistry;

public final class AppCompatSavedStateProvider implements SavedStateRegistry.SavedStateProvider {
    public AppCompatSavedStateProvider(ComponentActivity activity) {
    }

    @Override
    public Bundle saveState() {
        // AppCompat keeps no state of its own for this app: the bundle marks the key only.
        return new Bundle();
    }
}
