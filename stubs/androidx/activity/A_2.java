/*
 * Stand-in for AndroidX's OnBackPressedDispatcher (compiled name A_2): the last enabled callback
 * added handles a back press, else the fallback runs. A callback leaves when its owner is
 * destroyed. b ties the dispatcher to the platform's back-invoked dispatcher.
 */
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.List;

public final class A_2 {
    private final Runnable fallback;
    private final List<OnBackPressedCallback> callbacks = new ArrayList<>();

    public A_2(Runnable fallback) {
        this.fallback = fallback;
    }

    public void a(f.h owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
        owner.a.a(event -> {
            if (event == LifecycleRegistry.Event.ON_DESTROY) {
                callbacks.remove(callback);
            }
        });
    }

    public void b(OnBackInvokedDispatcher invoker) {
        invoker.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this::c);
    }

    /** Handles one back press. */
    public void c() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).isEnabled()) {
                callbacks.get(i).handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
