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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
        MainActivity mainActivity = activity;
        // Each case returns on its own, so no branch falls through into the next.
        switch (action) {
            case 0:
                mainActivity.hideSplash();
                return;
            case 1:
                mainActivity.hideLoadingOverlay();
                return;
            case 2:
                ActivityMainBinding activityMainBinding2 = mainActivity.binding;
                if (activityMainBinding2 != null) {
                    ViewCompat.requestApplyInsets((FrameLayout) activityMainBinding2.root);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                ActivityMainBinding activityMainBinding3 = mainActivity.binding;
                if (activityMainBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FrameLayout) activityMainBinding3.splashOverlay).setVisibility(8);
                activityMainBinding = mainActivity.binding;
                if (activityMainBinding != null) {
                    ViewCompat.requestApplyInsets((FrameLayout) activityMainBinding.root);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                ActivityMainBinding activityMainBinding4 = mainActivity.binding;
                if (activityMainBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FrameLayout) activityMainBinding4.loadingOverlay).setVisibility(8);
                AnimatorSet animatorSet = mainActivity.splashAnimator;
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                mainActivity.splashAnimator = null;
                return;
            default:
                // The retry needs both the offline flag and a visible (0) offlineLayout. For code
                // 5 this means a network that returns while the offline screen is up triggers
                // retryLoad; in any other state nothing happens.
                if (mainActivity.isOffline) {
                    ActivityMainBinding activityMainBinding5 = mainActivity.binding;
                    if (activityMainBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (((LinearLayout) activityMainBinding5.offlineLayout).getVisibility() == 0) {
                        mainActivity.retryLoad();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
