/*
 * Stand-in for ComponentActivity's runnable that adds the back-dispatcher observer to the
 * activity's lifecycle from the main thread.
 */
package androidx.activity;

public final class AddBackInvokedDispatcherObserver implements Runnable {
    private final ComponentActivity activity;
    private final OnBackPressedDispatcher dispatcher;

    public AddBackInvokedDispatcherObserver(ComponentActivity activity, OnBackPressedDispatcher dispatcher) {
        this.activity = activity;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        activity.lifecycleRegistry.addObserver(new BackInvokedDispatcherObserver(dispatcher, activity));
    }
}
