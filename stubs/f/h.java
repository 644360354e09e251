/*
 * Stand-in for AndroidX's ComponentActivity (compiled name f.h) on the platform Activity: a
 * lifecycle registry a (ON_CREATE and ON_DESTROY), the saved-state controller d, the executor f_3
 * of the fully-drawn reporter, context-available listeners h, activity results through
 * registerForActivityResult, the back dispatcher (made by m_2 selector 2), and the view-model
 * store c() with creation extras a().
 */
package f;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.A_2;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.m_2;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.P_2;
import androidx.lifecycle.ViewModelStore;
import androidx.savedstate.SavedStateRegistryController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class h extends Activity implements P_2, androidx.lifecycle.h {
    public final LifecycleRegistry a = new LifecycleRegistry();
    public final SavedStateRegistryController d = new SavedStateRegistryController();
    public final Executor f_3 = new Handler(Looper.getMainLooper())::post;

    private final List<OnContextAvailableListener> contextListeners = new ArrayList<>();
    private final List<b.g<?>> launchers = new ArrayList<>();
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private A_2 onBackPressedDispatcher;

    public final void h(OnContextAvailableListener listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        d.b.performRestore(savedInstanceState);
        for (OnContextAvailableListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
        a.handleLifecycleEvent(LifecycleRegistry.Event.ON_CREATE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        d.b.performSave(outState);
    }

    @Override
    protected void onDestroy() {
        a.handleLifecycleEvent(LifecycleRegistry.Event.ON_DESTROY);
        super.onDestroy();
    }

    /** Each launcher gets its own request code; U starts the contract's intent under it. */
    public final <I, O> b.g<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        b.g<I> launcher = new b.g<>(this, contract, callback, launchers.size() + 1);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (b.g<?> launcher : launchers) {
            if (launcher.d == requestCode) {
                launcher.deliver(resultCode, data);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final A_2 getOnBackPressedDispatcher() {
        if (onBackPressedDispatcher == null) {
            onBackPressedDispatcher = (A_2) new m_2(this, 2).invoke();
        }
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().c();
    }

    /** The platform's own back handling, which the dispatcher falls back to. */
    public final void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public ViewModelStore c() {
        return viewModelStore;
    }

    @Override
    public U.a_2 a() {
        return U.a_2.b;
    }
}
