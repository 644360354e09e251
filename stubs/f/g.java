/*
 * Stand-in for AppCompatActivity's context-available listener (compiled name f.g): it takes back
 * AppCompat's saved state and installs the inflater factory that turns a layout's plain Button
 * into an AppCompatButton.
 */
package f;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.widget.AppCompatButton;

public final class g implements OnContextAvailableListener, LayoutInflater.Factory2 {
    public final ComponentActivity a;

    public g(ComponentActivity activity) {
        a = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        a.savedStateRegistryController.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat");
        a.getLayoutInflater().setFactory2(this);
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
