package app.webui;

import app.databinding.ActivityMainBinding;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.Property;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
    public void onPageCommitVisible(WebView webView, String str) {
        super.onPageCommitVisible(webView, str);
        // Skipped while offline is set, which onReceivedError does for failed main-frame loads.
        // The script checks for its style element's id before adding it, so running it on commit,
        // on finish and on each progress step adds only one style element per document.
        if (!activity.isOffline && webView != null) {
            // Hides the site's app download popup and links and the tap highlight
            webView.evaluateJavascript("(function() {\n    try {\n        localStorage.setItem('bellelin_app_popup_dismissed_until', String(Date.now() + 315360000000));\n        if (!document.getElementById('bellelin-native-style')) {\n            var style = document.createElement('style');\n            style.id = 'bellelin-native-style';\n            style.textContent =\n                '#lobby-app-download-modal, a[href*=\"bellelin.apk\"], a[download*=\"bellelin\"], a[title*=\"bellelin.apk\"], a[title*=\"Android App\"] { display: none !important; visibility: hidden !important; pointer-events: none !important; }' +\n                '*, a, button { -webkit-tap-highlight-color: transparent !important; }';\n            (document.head || document.documentElement).appendChild(style);\n        }\n        var appModal = document.getElementById('lobby-app-download-modal');\n        if (appModal) {\n            appModal.style.setProperty('display', 'none', 'important');\n        }\n    } catch (e) {}\n})();", null);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        ActivityMainBinding activityMainBinding = activity.binding;
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressBar) activityMainBinding.progressBar).setVisibility(8);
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
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        MainActivity mainActivity = activity;
        // Each page start clears offline and swaps the offline layout back for the WebView, so a
        // retry after an error shows content again; onReceivedError can set offline again for this
        // same load.
        mainActivity.isOffline = false;
        ActivityMainBinding activityMainBinding = mainActivity.binding;
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((LinearLayout) activityMainBinding.offlineLayout).setVisibility(8);
        ActivityMainBinding activityMainBinding2 = mainActivity.binding;
        if (activityMainBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((WebView) activityMainBinding2.webView).setVisibility(0);
        // The loader appears only after the splash has been hidden, and only for non-blank URLs
        // starting with "http".
        if (mainActivity.hasHiddenSplash && str != null && !StringsKt.isBlank(str) && str.startsWith("http")) {
            Handler handler = mainActivity.handler;
            // Removing before posting keeps a single pending retry: a second page start within 5.5
            // s pushes the deadline back rather than queueing two runs of retryRunnable.
            handler.removeCallbacks(mainActivity.retryRunnable);
            handler.postDelayed(mainActivity.retryRunnable, 5500L);
            ActivityMainBinding activityMainBinding3 = mainActivity.binding;
            if (activityMainBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // If the overlay is already visible (0), its fade and the loader animators are left
            // alone, so redirects during a load do not restart the fade or the spin.
            if (((FrameLayout) activityMainBinding3.loadingOverlay).getVisibility() != 0) {
                ActivityMainBinding activityMainBinding4 = mainActivity.binding;
                if (activityMainBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FrameLayout) activityMainBinding4.loadingOverlay).animate().cancel();
                ActivityMainBinding activityMainBinding5 = mainActivity.binding;
                if (activityMainBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) activityMainBinding5.progressText).setText("0%");
                ActivityMainBinding activityMainBinding6 = mainActivity.binding;
                if (activityMainBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FrameLayout) activityMainBinding6.loadingOverlay).setAlpha(0f);
                ActivityMainBinding activityMainBinding7 = mainActivity.binding;
                if (activityMainBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FrameLayout) activityMainBinding7.loadingOverlay).setVisibility(0);
                ActivityMainBinding activityMainBinding8 = mainActivity.binding;
                if (activityMainBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FrameLayout) activityMainBinding8.loadingOverlay).animate().alpha(1f).setDuration(150L).withEndAction(null).start();
                // The previous AnimatorSet is cancelled before a new one is stored, so two loader
                // animations never run at once; UiUpdateTask code 4 cancels it the same way.
                AnimatorSet animatorSet = mainActivity.splashAnimator;
                if (animatorSet != null) {
                    animatorSet.cancel();
                }
                mainActivity.splashAnimator = null;
                ActivityMainBinding activityMainBinding9 = mainActivity.binding;
                if (activityMainBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = (ImageView) activityMainBinding9.outerRing;
                Property property = View.ROTATION;
                // The outer ring turns 0 to 360 every 1100 ms, and the inner ring turns 360 to 0
                // every 850 ms. Both are linear and repeat forever (-1), and their different
                // speeds keep them visibly out of step.
                ObjectAnimator propertyAnimator = ObjectAnimator.ofFloat(imageView, property, new float[]{0f, 360f});
                propertyAnimator.setDuration(1100);
                propertyAnimator.setRepeatCount(-1);
                propertyAnimator.setInterpolator(new LinearInterpolator());
                ActivityMainBinding activityMainBinding10 = mainActivity.binding;
                if (activityMainBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ObjectAnimator propertyAnimator2 = ObjectAnimator.ofFloat((ImageView) activityMainBinding10.innerRing, property, new float[]{360f, 0f});
                propertyAnimator2.setDuration(850);
                propertyAnimator2.setRepeatCount(-1);
                propertyAnimator2.setInterpolator(new LinearInterpolator());
                ActivityMainBinding activityMainBinding11 = mainActivity.binding;
                if (activityMainBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView2 = (ImageView) activityMainBinding11.logo;
                Property scaleX = View.SCALE_X;
                // The logo pulses between 0.92 and 1.06 scale over 700 ms. Repeat mode 2 reverses
                // each cycle, so the logo grows and shrinks instead of jumping back to 0.92.
                ObjectAnimator propertyAnimator3 = ObjectAnimator.ofFloat(imageView2, scaleX, new float[]{0.92f, 1.06f});
                propertyAnimator3.setDuration(700);
                propertyAnimator3.setRepeatCount(-1);
                propertyAnimator3.setRepeatMode(2);
                ActivityMainBinding activityMainBinding12 = mainActivity.binding;
                if (activityMainBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Property property2 = View.SCALE_Y;
                ObjectAnimator propertyAnimator4 = ObjectAnimator.ofFloat((ImageView) activityMainBinding12.logo, property2, new float[]{0.92f, 1.06f});
                propertyAnimator4.setDuration(700);
                propertyAnimator4.setRepeatCount(-1);
                propertyAnimator4.setRepeatMode(2);
                AnimatorSet loaderAnimator = new AnimatorSet();
                loaderAnimator.playTogether(propertyAnimator, propertyAnimator2, propertyAnimator3, propertyAnimator4);
                loaderAnimator.start();
                mainActivity.splashAnimator = loaderAnimator;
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
        MainActivity mainActivity = activity;
        mainActivity.isOffline = true;
        ActivityMainBinding activityMainBinding = mainActivity.binding;
        if (activityMainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ProgressBar) activityMainBinding.progressBar).setVisibility(8);
        // Hiding the splash as well means a first load that fails ends on the offline layout
        // rather than on the splash.
        mainActivity.hideLoadingOverlay();
        mainActivity.showOfflineLayout();
        mainActivity.hideSplash();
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
                Intent intent = Intent.parseUri(url, 1);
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
