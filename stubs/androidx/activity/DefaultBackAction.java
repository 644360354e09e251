/*
 * Stand-in for ComponentActivity's default back action: the platform's own back handling of the
 * activity.
 */
package androidx.activity;

public final class DefaultBackAction implements Runnable {
    private final ComponentActivity activity;

    public DefaultBackAction(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superOnBackPressed();
    }
}
