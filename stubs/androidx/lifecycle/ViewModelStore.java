/*
 * Stand-in for AndroidX's ViewModelStore: models by key.
 */
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no clear, unlike AndroidX's store.
 */
public final class ViewModelStore {
    private final Map<String, Object> models = new HashMap<>();

    public Object get(String key) {
        return models.get(key);
    }

    public void put(String key, Object model) {
        models.put(key, model);
    }
}
