/*
 * Runnable that carries one action code and applies the matching UI change to a MainActivity when
 * run; NetworkChangeCallback posts it with code 5. Codes 0 and 1 delegate to hideSplash and
 * hideLoadingOverlay, codes 2 to 4 work on binding views directly, and any other code retries the
 * load only when the activity is offline and its offline layout is showing. Each branch that reads
 * binding throws Kotlin's UninitializedPropertyAccessException when binding is still unset.
 */
package app.webui;

import app.databinding.ActivityMainBinding;

import androidx.core.view.ViewCompat;

import android.animation.AnimatorSet;
import android.view.View;

import com.bellelin.app.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UiUpdateTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    public UiUpdateTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityMainBinding activityMainBinding;
        // Each case returns on its own, so no branch falls through into the next.
        switch (action) {
            case 0:
                activity.hideSplash();
                return;
            case 1:
                activity.hideLoadingOverlay();
                return;
            case 2:
                ActivityMainBinding activityMainBinding2 = activity.binding;
                if (activityMainBinding2 != null) {
                    ViewCompat.requestApplyInsets(activityMainBinding2.root);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                ActivityMainBinding activityMainBinding3 = activity.binding;
                if (activityMainBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding3.splashOverlay.setVisibility(View.GONE);
                activityMainBinding = activity.binding;
                if (activityMainBinding != null) {
                    ViewCompat.requestApplyInsets(activityMainBinding.root);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                ActivityMainBinding activityMainBinding4 = activity.binding;
                if (activityMainBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding4.loadingOverlay.setVisibility(View.GONE);
                AnimatorSet animatorSet = activity.loaderAnimator;
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                activity.loaderAnimator = null;
                return;
            default:
                // The retry needs both the offline flag and a visible offlineLayout. For code
                // 5 this means a network that returns while the offline screen is up triggers
                // retryLoad; in any other state nothing happens.
                if (activity.isOffline) {
                    ActivityMainBinding activityMainBinding5 = activity.binding;
                    if (activityMainBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (activityMainBinding5.offlineLayout.getVisibility() == View.VISIBLE) {
                        activity.retryLoad();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
