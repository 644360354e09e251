/*
 * Stand-in for ComponentActivity's default back action (compiled name d_2; kind 1): the
 * platform's own back handling of the activity.
 */
package androidx.activity;

public final class d_2 implements Runnable {
    private final f.h activity;

    public d_2(f.h activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superOnBackPressed();
    }
}
