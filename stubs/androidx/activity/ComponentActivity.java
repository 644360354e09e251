/*
 * Stand-in for AndroidX's ComponentActivity on the platform Activity: a lifecycle registry
 * (ON_CREATE and ON_DESTROY), the saved-state registry controller, the executor of the fully-drawn
 * reporter, context-available listeners, activity results through registerForActivityResult, the
 * back dispatcher (made by ComponentActivityAction selector 2), and the view-model store with its
 * default creation extras.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.savedstate.SavedStateRegistryController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Keeps its own view-model store for this instance only, where AndroidX keeps the store across
 * configuration changes and clears it on a final destroy.
 */
public class ComponentActivity extends Activity implements ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry();
    public final SavedStateRegistryController savedStateRegistryController = new SavedStateRegistryController();
    public final Executor reportFullyDrawnExecutor = new Handler(Looper.getMainLooper())::post;

    private final List<OnContextAvailableListener> contextListeners = new ArrayList<>();
    private final List<ActivityResultLauncher<?>> launchers = new ArrayList<>();
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private OnBackPressedDispatcher onBackPressedDispatcher;

    public final void addOnContextAvailableListener(OnContextAvailableListener listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedStateRegistryController.savedStateRegistry.performRestore(savedInstanceState);
        for (OnContextAvailableListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
        lifecycleRegistry.handleLifecycleEvent(LifecycleRegistry.Event.ON_CREATE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateRegistryController.savedStateRegistry.performSave(outState);
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(LifecycleRegistry.Event.ON_DESTROY);
        super.onDestroy();
    }

    /** Each launcher gets its own request code; launch starts the contract's intent under it. */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // Request codes count up from 1 and registering works at any time here, whereas AndroidX's
        // registry picks random codes and throws once the owner is STARTED.
        ActivityResultLauncher<I> launcher = new ActivityResultLauncher<>(this, contract, callback, launchers.size() + 1);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultLauncher<?> launcher : launchers) {
            if (launcher.requestCode == requestCode) {
                launcher.deliver(resultCode, data);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        if (onBackPressedDispatcher == null) {
            onBackPressedDispatcher = (OnBackPressedDispatcher) new ComponentActivityAction(this, 2).invoke();
        }
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /** The platform's own back handling, which the dispatcher falls back to. */
    public final void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Always empty here, whereas AndroidX fills in the application, the owners and the intent
        // extras.
        return CreationExtras.Empty;
    }
}
