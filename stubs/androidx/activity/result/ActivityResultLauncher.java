/*
 * Stand-in for AndroidX's ActivityResultLauncher: launch starts the contract's intent for a
 * result under requestCode; ComponentActivity hands the result back through deliver.
 */
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Calls the activity and the callback directly, where AndroidX's abstract launcher goes through
 * the activity's result registry.
 */
public final class ActivityResultLauncher<I> {
    public final ComponentActivity activity;
    public final ActivityResultContract<I, ?> contract;
    public final ActivityResultCallback<?> callback;
    public final int requestCode;

    public <O> ActivityResultLauncher(ComponentActivity activity, ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback, int requestCode) {
        this.activity = activity;
        this.contract = contract;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void launch(I input) {
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void deliver(int resultCode, Intent data) {
        ((ActivityResultCallback) callback).onActivityResult(contract.parseResult(resultCode, data));
    }
}
