/*
 * Robolectric tests of how MainActivity responds to page events: when the splash hides and the bar
 * style changes, the progress bar and loading overlay, the scripts it evaluates, how links and
 * intent links are routed, and downloads. launchOnline marks the network online, builds a fresh
 * activity and keeps its WebView, shadow and both clients. Each test then calls those clients
 * directly and drives the main looper clock through Host.idle to reach timed steps.
 */
package com.bellelin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The engine is played here: each test calls the clients that onCreate set on the WebView. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {
    private MainActivity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;
    private WebViewClient client;
    private WebChromeClient chrome;

    /**
     * JUnit runs this before each test, and some tests call it again for a clean activity; every
     * field is reassigned, so later calls in that test reach the new instance.
     */
    @Before
    public void launchOnline() {
        Host.setOnline(true);
        // setup() takes the activity through create, start, resume and visible, so onCreate has
        // already set the clients read below.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.binding.webView;
        shadowWebView = shadowOf(webView);
        client = shadowWebView.getWebViewClient();
        chrome = shadowWebView.getWebChromeClient();
    }

    /**
     * The root background is read as a ColorDrawable; any other drawable would throw
     * ClassCastException here.
     */
    private int rootColor() {
        return ((ColorDrawable) activity.binding.root.getBackground()).getColor();
    }

    private int barAppearance() {
        return activity.getWindow().getInsetsController().getSystemBarsAppearance();
    }

    /**
     * Both light-bar flags in one mask; the checks AND the appearance with it, so other appearance
     * bits do not affect them.
     */
    private static final int LIGHT_BARS = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;

    @Test
    public void splashHidesAfterItsTimerWithWhiteBars() {
        // Before the splash hides, the root is black and neither light-bar flag is set.
        assertEquals(Color.BLACK, rootColor());
        assertEquals(0, barAppearance() & LIGHT_BARS);
        // Nothing has happened after 6400 ms but the splash is hidden after 6600 ms, so its timer
        // fires in between. Hiding turns the root white and sets both light flags, and the overlay
        // is GONE 300 ms later.
        Host.idle(6400);
        assertFalse(activity.hasHiddenSplash);
        Host.idle(200);
        assertTrue(activity.hasHiddenSplash);
        assertEquals(Color.WHITE, rootColor());
        assertEquals(LIGHT_BARS, barAppearance() & LIGHT_BARS);
        Host.idle(300);
        assertEquals(View.GONE, activity.binding.splashOverlay.getVisibility());
    }

    @Test
    public void splashHidesOnProgress85OrPageFinishedAndOnlyOnce() {
        // 84 leaves the splash up and 85 hides it, so 85 is the lowest value that counts.
        chrome.onProgressChanged(webView, 84);
        assertFalse(activity.hasHiddenSplash);
        chrome.onProgressChanged(webView, 85);
        assertTrue(activity.hasHiddenSplash);

        // A fresh launch checks that onPageFinished alone also hides the splash.
        launchOnline();
        client.onPageFinished(webView, "https://portal.example");
        assertTrue(activity.hasHiddenSplash);
        // A second call does not apply the light bars again.
        activity.applyStatusBarStyle(true);
        // applyStatusBarStyle(true) has just made the root black; a second hideSplash must leave
        // it black.
        activity.hideSplash();
        assertEquals(Color.BLACK, rootColor());
    }

    @Test
    public void progressShowsBarAndPercentOnlyWithin1To99AndNotOffline() {
        // At 42 the bar shows, holds 42 and the text reads "42%".
        chrome.onProgressChanged(webView, 42);
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        assertEquals(42, activity.binding.progressBar.getProgress());
        assertEquals("42%", activity.binding.progressText.getText().toString());

        // At 100 the bar is hidden, yet the text still changes to "100%".
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals("100%", activity.binding.progressText.getText().toString());

        // While offline, progress updates change nothing: the bar stays hidden and the text keeps
        // "100%".
        activity.isOffline = true;
        chrome.onProgressChanged(webView, 50);
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals("100%", activity.binding.progressText.getText().toString());
    }

    @Test
    public void pageScriptRunsOnCommitFinishAndProgress35ButNotOffline() {
        // Offline, neither commit-visible nor page-finished evaluates any script.
        activity.isOffline = true;
        client.onPageCommitVisible(webView, "https://portal.example");
        client.onPageFinished(webView, "https://portal.example");
        assertNull(shadowWebView.getLastEvaluatedJavascript());

        // isOffline is still true here: progress 34 evaluates nothing and 35 evaluates the
        // download-modal script.
        chrome.onProgressChanged(webView, 34);
        assertNull(shadowWebView.getLastEvaluatedJavascript());
        chrome.onProgressChanged(webView, 35);
        assertTrue(shadowWebView.getLastEvaluatedJavascript().contains("lobby-app-download-modal"));

        // Each event runs on its own fresh online launch, so the relaunch also resets the last
        // evaluated script, and either event alone must evaluate the native-style script.
        for (Runnable event : new Runnable[] {
                () -> client.onPageCommitVisible(webView, "https://portal.example"),
                () -> client.onPageFinished(webView, "https://portal.example")}) {
            launchOnline();
            event.run();
            assertTrue(shadowWebView.getLastEvaluatedJavascript().contains("bellelin-native-style"));
        }
    }

    @Test
    public void loadingOverlayShowsOnPageStartAfterSplashUntilFallback() {
        // While the splash still shows, a page start does not show the loading overlay.
        client.onPageStarted(webView, "https://portal.example/a", null);
        assertEquals(View.GONE, activity.binding.loadingOverlay.getVisibility());

        // The 300 ms lets the splash fade end. A page start then shows the overlay, resets the
        // text to "0%" and starts loaderAnimator.
        activity.hideSplash();
        Host.idle(300);
        client.onPageStarted(webView, "https://portal.example/a", null);
        assertEquals(View.VISIBLE, activity.binding.loadingOverlay.getVisibility());
        assertEquals("0%", activity.binding.progressText.getText().toString());
        AnimatorSet loader = activity.loaderAnimator;
        assertTrue(loader.isRunning());
        // A second page start while the overlay shows keeps the same animator instead of building
        // a new one.
        client.onPageStarted(webView, "https://portal.example/b", null);
        assertSame(loader, activity.loaderAnimator);

        // After the 5500 ms fallback plus a 200 ms hide, the overlay is GONE, the animator field
        // is null and the old animator has stopped.
        Host.idle(5500 + 200);
        assertEquals(View.GONE, activity.binding.loadingOverlay.getVisibility());
        assertNull(activity.loaderAnimator);
        assertFalse(loader.isRunning());
    }

    @Test
    public void loadingOverlayHidesOnProgress85AndOnPageFinished() {
        activity.hideSplash();
        Host.idle(300);
        // Both rounds use one activity, so the second round also shows that a page start brings
        // back an overlay that was hidden before; each event hides it within 200 ms.
        for (Runnable event : new Runnable[] {
                () -> chrome.onProgressChanged(webView, 85),
                () -> client.onPageFinished(webView, "https://portal.example/a")}) {
            client.onPageStarted(webView, "https://portal.example/a", null);
            assertEquals(View.VISIBLE, activity.binding.loadingOverlay.getVisibility());
            event.run();
            Host.idle(200);
            assertEquals(View.GONE, activity.binding.loadingOverlay.getVisibility());
        }
    }

    /**
     * The request counts as a main-frame request; true means the activity took the URL and the
     * WebView does not load it.
     */
    private boolean route(String url) {
        return client.shouldOverrideUrlLoading(webView, Host.request(url, true));
    }

    @Test
    public void linkRouting() throws Exception {
        // A link ending in an upper-case .APK is consumed without starting any activity.
        assertTrue(route("https://portal.example/get/Bellelin.APK"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An ordinary page on the start host stays in the WebView.
        assertFalse(route("https://portal.example/lobby"));

        // A non-web scheme leaves the app as ACTION_VIEW, with the URL unchanged as data.
        assertTrue(route("upi://pay?pa=shop@bank&am=10"));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("upi://pay?pa=shop@bank&am=10", view.getDataString());
        // This https host is sent out too, and the started intent keeps the URL's original letter
        // case.
        assertTrue(route("https://T.me/bellelin"));
        assertEquals("https://T.me/bellelin", shadowOf(activity).getNextStartedActivity().getDataString());

        // With checkActivities(true), Robolectric's startActivity throws when nothing resolves the
        // intent; the link is still consumed and the activity shows this toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(route("tel:123"));
        assertEquals("Required app is not installed on this device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void intentLinksOpenTheAppThatResolvesThemElseTheirFallback() throws Exception {
        // Nothing resolves this intent, so the decoded browser_fallback_url is loaded in the
        // WebView and no activity starts.
        String fallback = "intent://scan/#Intent;scheme=zxing;S.browser_fallback_url=https%3A%2F%2Fportal.example%2Fscan;end";
        assertTrue(route(fallback));
        assertEquals("https://portal.example/scan", shadowWebView.getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        String url = "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end";
        // The resolve info is registered against an intent parsed the same way, with BROWSABLE
        // added, so the route must build an equal intent to find the app.
        Intent expected = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.scanner";
        info.activityInfo.name = "com.example.scanner.Scan";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(expected, info);
        assertTrue(route(url));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started intent's data is rebuilt from the intent URL's scheme, host and path.
        assertEquals("zxing://scan/", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void downloadsLeaveTheAppAsAView() {
        // The listener gets the call the engine would make; only the URL reaches the started
        // ACTION_VIEW intent.
        shadowWebView.getDownloadListener().onDownloadStart(
                "https://portal.example/file.pdf", "agent", "attachment", "application/pdf", 10);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://portal.example/file.pdf"), view.getData());
    }
}
