/*
 * Stand-in for AndroidX's ActivityResultLauncher (compiled name b.g): U starts the contract's
 * intent for a result under request code d; f.h hands the result back through deliver.
 */
package b;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public final class g<I> {
    public final f.h a;
    public final ActivityResultContract<I, ?> b;
    public final ActivityResultCallback<?> c;
    public final int d;

    public <O> g(f.h activity, ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback, int requestCode) {
        a = activity;
        b = contract;
        c = callback;
        d = requestCode;
    }

    public void U(I input) {
        a.startActivityForResult(b.createIntent(a, input), d);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void deliver(int resultCode, Intent data) {
        ((ActivityResultCallback) c).onActivityResult(b.parseResult(resultCode, data));
    }
}
