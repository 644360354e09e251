/*
 * Stand-in for AndroidX's LifecycleRegistry, with the two events this app's observers use. An
 * observer added after ON_CREATE (and before ON_DESTROY) is brought up to it at once.
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleRegistry {
    public enum Event { ON_CREATE, ON_DESTROY }

    private final List<LifecycleEventObserver> observers = new ArrayList<>();
    private Event last;

    public void addObserver(LifecycleEventObserver observer) {
        observers.add(observer);
        if (last == Event.ON_CREATE) {
            observer.onStateChanged(Event.ON_CREATE);
        }
    }

    public void handleLifecycleEvent(Event event) {
        last = event;
        for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(event);
        }
    }
}
