/*
 * Stand-in for ComponentActivity's observer (compiled name androidx.activity.h) that, when the
 * activity is created, ties its back dispatcher to the platform's back-invoked dispatcher.
 */
package androidx.activity;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleRegistry;

public final class h implements LifecycleEventObserver {
    private final A_2 dispatcher;
    private final f.h activity;

    public h(A_2 dispatcher, f.h activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleRegistry.Event event) {
        if (event == LifecycleRegistry.Event.ON_CREATE) {
            dispatcher.b(activity.getOnBackInvokedDispatcher());
        }
    }
}
