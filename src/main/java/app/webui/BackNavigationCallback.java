/*
 * ValueCallback that decides how a back press is handled from a string result. When the string
 * contains "closed", nothing more happens. Otherwise the WebView goes back in its
 * history if it can; if it cannot, a first press stores the time and shows a toast, and a second
 * press finishes the activity.
 */
package app.webui;

import app.databinding.ActivityMainBinding;

import android.webkit.ValueCallback;
import android.widget.Toast;

import com.bellelin.app.MainActivity;
import com.bellelin.app.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BackNavigationCallback implements ValueCallback {
    public final MainActivity activity;

    public BackNavigationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String str = (String)value;
        // A null value counts as not handled, so normal back handling follows.
        boolean consumed = str != null && StringsKt.contains(str, "closed", false);
        if(!consumed) {
            ActivityMainBinding activityMainBinding = activity.binding;
            if(activityMainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if(activityMainBinding.webView.canGoBack()) {
                activityMainBinding = activity.binding;
                if(activityMainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding.webView.goBack();
                return;
            }
            // Second back press within two seconds closes the activity
            long now = System.currentTimeMillis();
            // Example: a press at 10,000 ms stores that time. A press at 11,500 ms (1,500 later)
            // finishes the activity, while one at 12,500 ms restarts the window instead.
            if(now - activity.lastBackPressTime < 2000L) {
                activity.finish();
            }
            else {
                activity.lastBackPressTime = now;
                Toast.makeText(activity, R.string.press_back_again, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
