/*
 * Stand-in for AndroidX's StartActivityForResult contract (compiled name C_2; the app asks for
 * kind 2): the input intent is started as it is and the result comes back as an ActivityResult.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class C_2 extends ActivityResultContract<Intent, ActivityResult> {
    public C_2(int kind) {
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
