/*
 * Stand-in for AppCompatActivity's context-available listener: it takes back AppCompat's saved
 * state and installs the inflater factory that turns a layout's plain Button into an
 * AppCompatButton.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Turns only a plain Button into its AppCompat form, where AppCompat's inflater also replaces
 * TextView, ImageView, EditText and other platform widgets.
 */
public final class AppCompatContextAvailableListener implements OnContextAvailableListener, LayoutInflater.Factory2 {
    public final ComponentActivity activity;

    public AppCompatContextAvailableListener(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.savedStateRegistryController.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat");
        activity.getLayoutInflater().setFactory2(this);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return "Button".equals(name) ? new AppCompatButton(context, attrs) : null;
    }
}
