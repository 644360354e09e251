/*
 * Stand-in for AndroidX's ViewModelProvider (compiled name J.k_2): i returns the model kept under
 * a key in the store, making it through the factory the first time.
 */
package J;

import androidx.lifecycle.ViewModelStore;

public final class k_2 {
    private final ViewModelStore store;
    private final B.h factory;
    private final U.a_2 extras;

    public k_2(ViewModelStore store, B.h factory, U.a_2 extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public <T> T i(String key, Class<T> modelClass) {
        Object model = store.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.a(modelClass, extras);
            store.put(key, model);
        }
        return modelClass.cast(model);
    }
}
