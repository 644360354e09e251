package app.webui;

import app.databinding.ActivityMainBinding;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bellelin.app.MainActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppWebViewClient extends WebViewClient {
    public final MainActivity activity;

    public AppWebViewClient(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageCommitVisible(WebView webView, String url) {
        super.onPageCommitVisible(webView, url);
        // Skipped while offline is set, which onReceivedError does for failed main-frame loads.
        // The script checks for its style element's id before adding it, so running it on commit,
        // on finish and on each progress step adds only one style element per document.
        if (!activity.isOffline && webView != null) {
            // Hides the site's app download popup and links and the tap highlight
            webView.evaluateJavascript("(function() {\n    try {\n        localStorage.setItem('bellelin_app_popup_dismissed_until', String(Date.now() + 315360000000));\n        if (!document.getElementById('bellelin-native-style')) {\n            var style = document.createElement('style');\n            style.id = 'bellelin-native-style';\n            style.textContent =\n                '#lobby-app-download-modal, a[href*=\"bellelin.apk\"], a[download*=\"bellelin\"], a[title*=\"bellelin.apk\"], a[title*=\"Android App\"] { display: none !important; visibility: hidden !important; pointer-events: none !important; }' +\n                '*, a, button { -webkit-tap-highlight-color: transparent !important; }';\n            (document.head || document.documentElement).appendChild(style);\n        }\n        var appModal = document.getElementById('lobby-app-download-modal');\n        if (appModal) {\n            appModal.style.setProperty('display', 'none', 'important');\n        }\n    } catch (e) {}\n})();", null);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        ActivityMainBinding activityMainBinding = activity.binding;
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityMainBinding.progressBar.setVisibility(View.GONE);
        // Flushes cookies to persistent storage after each page, so the session survives the
        // process ending.
        CookieManager.getInstance().flush();
        if (!activity.isOffline) {
            if (webView != null) {
                webView.evaluateJavascript("(function() {\n    try {\n        localStorage.setItem('bellelin_app_popup_dismissed_until', String(Date.now() + 315360000000));\n        if (!document.getElementById('bellelin-native-style')) {\n            var style = document.createElement('style');\n            style.id = 'bellelin-native-style';\n            style.textContent =\n                '#lobby-app-download-modal, a[href*=\"bellelin.apk\"], a[download*=\"bellelin\"], a[title*=\"bellelin.apk\"], a[title*=\"Android App\"] { display: none !important; visibility: hidden !important; pointer-events: none !important; }' +\n                '*, a, button { -webkit-tap-highlight-color: transparent !important; }';\n            (document.head || document.documentElement).appendChild(style);\n        }\n        var appModal = document.getElementById('lobby-app-download-modal');\n        if (appModal) {\n            appModal.style.setProperty('display', 'none', 'important');\n        }\n    } catch (e) {}\n})();", null);
            }
            // The splash and overlay are hidden here only for loads that are not offline; for
            // failures, onReceivedError already hides them and shows the offline layout.
            activity.hideSplash();
            activity.hideLoadingOverlay();
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Each page start clears offline and swaps the offline layout back for the WebView, so a
        // retry after an error shows content again; onReceivedError can set offline again for this
        // same load.
        activity.isOffline = false;
        ActivityMainBinding activityMainBinding = activity.binding;
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityMainBinding.offlineLayout.setVisibility(View.GONE);
        ActivityMainBinding activityMainBinding2 = activity.binding;
        if (activityMainBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityMainBinding2.webView.setVisibility(View.VISIBLE);
        // The loader appears only after the splash has been hidden, and only for non-blank URLs
        // starting with "http".
        if (activity.hasHiddenSplash && url != null && !StringsKt.isBlank(url) && url.startsWith("http")) {
            // Removing before posting keeps a single pending fallback hide: a second page start
            // within 5.5 s pushes the deadline back rather than queueing two runs of
            // hideLoadingOverlayRunnable.
            activity.handler.removeCallbacks(activity.hideLoadingOverlayRunnable);
            activity.handler.postDelayed(activity.hideLoadingOverlayRunnable, 5500L);
            ActivityMainBinding activityMainBinding3 = activity.binding;
            if (activityMainBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // If the overlay is already visible, its fade and the loader animators are left
            // alone, so redirects during a load do not restart the fade or the spin.
            if (activityMainBinding3.loadingOverlay.getVisibility() != View.VISIBLE) {
                ActivityMainBinding activityMainBinding4 = activity.binding;
                if (activityMainBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding4.loadingOverlay.animate().cancel();
                ActivityMainBinding activityMainBinding5 = activity.binding;
                if (activityMainBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding5.progressText.setText("0%");
                ActivityMainBinding activityMainBinding6 = activity.binding;
                if (activityMainBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding6.loadingOverlay.setAlpha(0f);
                ActivityMainBinding activityMainBinding7 = activity.binding;
                if (activityMainBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding7.loadingOverlay.setVisibility(View.VISIBLE);
                ActivityMainBinding activityMainBinding8 = activity.binding;
                if (activityMainBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMainBinding8.loadingOverlay.animate().alpha(1f).setDuration(150L).withEndAction(null).start();
                // The previous AnimatorSet is cancelled before a new one is stored, so two loader
                // animations never run at once; UiUpdateTask code 4 cancels it the same way.
                AnimatorSet animatorSet = activity.loaderAnimator;
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                activity.loaderAnimator = null;
                ActivityMainBinding activityMainBinding9 = activity.binding;
                if (activityMainBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The outer ring turns 0 to 360 every 1100 ms, and the inner ring turns 360 to 0
                // every 850 ms. Both are linear and repeat forever, and their different
                // speeds keep them visibly out of step.
                ObjectAnimator outerRingSpin = ObjectAnimator.ofFloat(activityMainBinding9.outerRing, View.ROTATION, 0f, 360f);
                outerRingSpin.setDuration(1100);
                outerRingSpin.setRepeatCount(ValueAnimator.INFINITE);
                outerRingSpin.setInterpolator(new LinearInterpolator());
                ActivityMainBinding activityMainBinding10 = activity.binding;
                if (activityMainBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ObjectAnimator innerRingSpin = ObjectAnimator.ofFloat(activityMainBinding10.innerRing, View.ROTATION, 360f, 0f);
                innerRingSpin.setDuration(850);
                innerRingSpin.setRepeatCount(ValueAnimator.INFINITE);
                innerRingSpin.setInterpolator(new LinearInterpolator());
                ActivityMainBinding activityMainBinding11 = activity.binding;
                if (activityMainBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The logo pulses between 0.92 and 1.06 scale over 700 ms. REVERSE mode reverses
                // each cycle, so the logo grows and shrinks instead of jumping back to 0.92.
                ObjectAnimator logoPulseX = ObjectAnimator.ofFloat(activityMainBinding11.logo, View.SCALE_X, 0.92f, 1.06f);
                logoPulseX.setDuration(700);
                logoPulseX.setRepeatCount(ValueAnimator.INFINITE);
                logoPulseX.setRepeatMode(ValueAnimator.REVERSE);
                ActivityMainBinding activityMainBinding12 = activity.binding;
                if (activityMainBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ObjectAnimator logoPulseY = ObjectAnimator.ofFloat(activityMainBinding12.logo, View.SCALE_Y, 0.92f, 1.06f);
                logoPulseY.setDuration(700);
                logoPulseY.setRepeatCount(ValueAnimator.INFINITE);
                logoPulseY.setRepeatMode(ValueAnimator.REVERSE);
                AnimatorSet loaderAnimator = new AnimatorSet();
                loaderAnimator.playTogether(outerRingSpin, innerRingSpin, logoPulseX, logoPulseY);
                loaderAnimator.start();
                activity.loaderAnimator = loaderAnimator;
            }
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
        super.onReceivedError(webView, webResourceRequest, error);
        // Errors for subresources such as images or scripts are ignored; only a main-frame failure
        // switches to the offline screen.
        if (webResourceRequest == null || !webResourceRequest.isForMainFrame()) {
            return;
        }
        // A null error gives code 0, which still counts as a failure. Code -10 (unsupported
        // scheme) is ignored, so a link the WebView cannot open does not replace the page with the
        // offline screen.
        int errorCode = error != null ? error.getErrorCode() : 0;
        if (errorCode == -10) {
            return;
        }
        activity.isOffline = true;
        ActivityMainBinding activityMainBinding = activity.binding;
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityMainBinding.progressBar.setVisibility(View.GONE);
        // Hiding the splash as well means a first load that fails ends on the offline layout
        // rather than on the splash.
        activity.hideLoadingOverlay();
        activity.showOfflineLayout();
        activity.hideSplash();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning false for a missing request, URI or string lets the WebView load it itself.
        if (webResourceRequest == null) {
            return false;
        }
        Uri uri = webResourceRequest.getUrl();
        if (uri == null) {
            return false;
        }
        String url = uri.toString();
        if (url == null) {
            return false;
        }
        String lowerUrl = url.toLowerCase(Locale.ROOT);
        // App download links are swallowed
        if (StringsKt.contains(lowerUrl, "bellelin.apk", false)) {
            return true;
        }
        if (lowerUrl.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    if (fallbackUrl != null && !StringsKt.isBlank(fallbackUrl) && webView != null) {
                        webView.loadUrl(fallbackUrl);
                    }
                }
            } catch (Exception e) {}
            return true;
        }
        // Payment, messaging and store links open outside the WebView
        if (!lowerUrl.startsWith("upi://") && !lowerUrl.startsWith("tez://") && !lowerUrl.startsWith("phonepe://")
                && !lowerUrl.startsWith("paytmmp://") && !lowerUrl.startsWith("gpay://")
                && !lowerUrl.startsWith("bhim://") && !lowerUrl.startsWith("credpay://")
                && !lowerUrl.startsWith("whatsapp://") && !lowerUrl.startsWith("tg://")
                && !lowerUrl.startsWith("tel:") && !lowerUrl.startsWith("mailto:") && !lowerUrl.startsWith("sms:")
                && !lowerUrl.startsWith("https://wa.me/") && !lowerUrl.startsWith("https://api.whatsapp.com/")
                && !lowerUrl.startsWith("https://t.me/") && !lowerUrl.startsWith("https://play.google.com/")) {
            // Anything not on the list, including ordinary http and https pages, stays in the
            // WebView.
            return false;
        }
        // Matched links go to openExternalApp with their original case, and returning true stops
        // the WebView from loading them.
        activity.openExternalApp(url);
        return true;
    }
}
