/*
 * Stand-in for AndroidX's OnBackPressedDispatcher: the last enabled callback added handles a back
 * press, else the fallback runs. A callback leaves when its owner is destroyed.
 * setOnBackInvokedDispatcher ties the dispatcher to the platform's back-invoked dispatcher.
 */
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

public final class OnBackPressedDispatcher {
    private final Runnable fallback;
    private final List<OnBackPressedCallback> callbacks = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(ComponentActivity owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
        owner.lifecycleRegistry.addObserver(event -> {
            if (event == LifecycleRegistry.Event.ON_DESTROY) {
                callbacks.remove(callback);
            }
        });
    }

    public void setOnBackInvokedDispatcher(OnBackInvokedDispatcher invoker) {
        invoker.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this::onBackPressed);
    }

    /** Handles one back press. */
    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).isEnabled()) {
                callbacks.get(i).handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
