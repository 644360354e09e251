/*
 * Stand-in for ComponentActivity's runnable (compiled name A.l_2; kind 2) that adds the
 * back-dispatcher observer to the activity's lifecycle from the main thread.
 */
package A;

import androidx.activity.A_2;

public final class l_2 implements Runnable {
    private final f.h activity;
    private final A_2 dispatcher;

    public l_2(f.h activity, int kind, A_2 dispatcher) {
        this.activity = activity;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        activity.a.a(new androidx.activity.h(dispatcher, activity));
    }
}
