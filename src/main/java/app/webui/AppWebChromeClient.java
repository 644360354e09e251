/*
 * Maps WebView load progress onto the activity's progress bar and percentage text, and supplies
 * the file picker for HTML file inputs. While not offline, progress 1 to 99 shows the bar and the
 * number, and any other value hides the bar and shows "100%". From 35 onward the same page script
 * as in AppWebViewClient is injected on every update, and from 85 the splash and loading overlay
 * are hidden. File choosing keeps one pending callback in fileChooserCallback and launches a
 * chooser through fileChooserLauncher.
 */
package app.webui;

import app.databinding.ActivityMainBinding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.bellelin.app.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppWebChromeClient extends WebChromeClient {
    public final MainActivity activity;

    public AppWebChromeClient(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if (!activity.isOffline) {
            // Example: 42 shows the bar at 42 with the text "42%". Both 0 and 100 fall to the else
            // branch, which hides the bar and sets "100%".
            if (1 <= progress && progress < 100) {
                ActivityMainBinding activityMainBinding = activity.binding;
                if (activityMainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding.progressBar.setVisibility(View.VISIBLE);
                ActivityMainBinding activityMainBinding2 = activity.binding;
                if (activityMainBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding2.progressBar.setProgress(progress);
                ActivityMainBinding activityMainBinding3 = activity.binding;
                if (activityMainBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding3.progressText.setText(progress + "%");
            } else {
                ActivityMainBinding activityMainBinding4 = activity.binding;
                if (activityMainBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding4.progressBar.setVisibility(View.GONE);
                ActivityMainBinding activityMainBinding5 = activity.binding;
                if (activityMainBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding5.progressText.setText("100%");
            }
        }
        // This runs outside the offline check and on every update at 35 or more, so it can run
        // many times per page; the script's id check keeps it to one style element.
        if (progress >= 35 && webView != null) {
            webView.evaluateJavascript("(function() {\n    try {\n        localStorage.setItem('bellelin_app_popup_dismissed_until', String(Date.now() + 315360000000));\n        if (!document.getElementById('bellelin-native-style')) {\n            var style = document.createElement('style');\n            style.id = 'bellelin-native-style';\n            style.textContent =\n                '#lobby-app-download-modal, a[href*=\"bellelin.apk\"], a[download*=\"bellelin\"], a[title*=\"bellelin.apk\"], a[title*=\"Android App\"] { display: none !important; visibility: hidden !important; pointer-events: none !important; }' +\n                '*, a, button { -webkit-tap-highlight-color: transparent !important; }';\n            (document.head || document.documentElement).appendChild(style);\n        }\n        var appModal = document.getElementById('lobby-app-download-modal');\n        if (appModal) {\n            appModal.style.setProperty('display', 'none', 'important');\n        }\n    } catch (e) {}\n})();", null);
        }
        // Hiding at 85 rather than 100 removes the splash and overlay before the page finishes.
        // onPageFinished calls the same two methods again, and this check ignores the offline
        // flag.
        if (progress >= 85) {
            activity.hideSplash();
            activity.hideLoadingOverlay();
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        ValueCallback<Uri[]> pendingCallback = activity.fileChooserCallback;
        // A pending callback from an earlier request is first answered with null, which the
        // WebView treats as cancelled, so that request does not wait forever; only one callback is
        // kept.
        if (pendingCallback != null) {
            pendingCallback.onReceiveValue(null);
        }
        activity.fileChooserCallback = filePathCallback;
        Intent fileChooserIntent = null;

        try {
            // The WebView's own intent is used when it is available; a null result or any
            // exception falls back to MainActivity.createFileChooserIntent.
            fileChooserIntent = fileChooserParams != null ? fileChooserParams.createIntent() : null;
            if (fileChooserIntent == null) {
                fileChooserIntent = MainActivity.createFileChooserIntent(activity);
            }
        } catch (Exception e) {
            fileChooserIntent = MainActivity.createFileChooserIntent(activity);
        }

        // If no activity can handle the chooser, the stored callback is cleared and false is
        // returned, which tells the WebView that no chooser was shown.
        try {
            Intent chooserIntent = Intent.createChooser(fileChooserIntent, "Select File");
            Intrinsics.checkNotNullExpressionValue(chooserIntent, "createChooser(...)");
            activity.fileChooserLauncher.launch(chooserIntent);
            return true;
        } catch (ActivityNotFoundException activityNotFoundException) {
            activity.fileChooserCallback = null;
            Toast.makeText(activity, "No file picker available", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
