/*
 * Stand-in for AppCompat's saved-state provider (compiled name Z.a_2) that the activity registers
 * under "androidx:appcompat"; its bundle comes back to f.g on the next create.
 */
package Z;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public final class a_2 implements SavedStateRegistry.SavedStateProvider {
    public a_2(androidx.activity.ComponentActivity activity) {
    }

    @Override
    public Bundle saveState() {
        // AppCompat keeps no state of its own for this app: the bundle marks the key only.
        return new Bundle();
    }
}
