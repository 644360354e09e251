/*
 * Stand-in for AndroidX's ViewModelProvider: get returns the model kept under a key in the store,
 * making it through the factory the first time.
 */
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;

public final class ViewModelProvider {
    private final ViewModelStore store;
    private final InitializerViewModelFactory factory;
    private final CreationExtras extras;

    public ViewModelProvider(ViewModelStore store, InitializerViewModelFactory factory, CreationExtras extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public <T> T get(String key, Class<T> modelClass) {
        Object model = store.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.create(modelClass, extras);
            store.put(key, model);
        }
        return modelClass.cast(model);
    }
}
