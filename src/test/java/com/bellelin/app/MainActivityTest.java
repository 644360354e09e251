/*
 * Robolectric tests of MainActivity as a whole: online and offline launch, main-frame errors with
 * the retry button, network return, the file chooser, the back-press chain, lifecycle forwarding
 * and state restore, window insets, and the ComponentActivityAction selectors. launch sets the
 * network state first and then runs the full setup, keeping the controller so a test can pause,
 * resume, recreate or destroy that activity later. Tests stand in for the engine by calling the
 * shadow WebView's clients and callbacks directly.
 */
package com.bellelin.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Insets;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivityAction;
import androidx.activity.FullyDrawnReporter;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.SavedStateHandlesVM;

import app.webui.InsetsPaddingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Holds the controller of the latest launch; a second launch in one test replaces it, so later
     * lifecycle calls act on the newer activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity launch(boolean online) {
        // The network is set before setup, since what the activity finds during create decides
        // whether it starts offline.
        Host.setOnline(online);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Only the code matters to the activity; the description is built from it.
     */
    private static WebResourceError error(int code) {
        return new WebResourceError() {
            @Override public int getErrorCode() { return code; }
            @Override public CharSequence getDescription() { return "error " + code; }
        };
    }

    @Test
    public void launchOnlineLoadsTheStartUrlBehindTheSplash() {
        MainActivity activity = launch(true);
        WebView webView = activity.binding.webView;
        assertEquals("https://portal.example", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.binding.splashOverlay.getVisibility());
        assertEquals(View.GONE, activity.binding.offlineLayout.getVisibility());
        // The window draws the bar backgrounds itself, and contrast enforcement is off for both
        // bars.
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        assertFalse(activity.getWindow().isStatusBarContrastEnforced());
        assertFalse(activity.getWindow().isNavigationBarContrastEnforced());

        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowContentAccess());
        assertEquals(100, settings.getTextZoom());
        assertTrue(CookieManager.getInstance().acceptCookie());
        // Exactly one network callback is registered by the launch.
        assertEquals(1, shadowOf(Host.connectivity()).getNetworkCallbacks().size());
    }

    @Test
    public void launchOfflineShowsTheOfflinePanelAndDropsTheSplash() {
        MainActivity activity = launch(false);
        // The 300 ms lets the splash fade finish; offline, the WebView is INVISIBLE rather than
        // GONE, and no URL was loaded.
        Host.idle(300);
        assertTrue(activity.isOffline);
        assertEquals(View.VISIBLE, activity.binding.offlineLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.webView.getVisibility());
        assertEquals(View.GONE, activity.binding.splashOverlay.getVisibility());
        assertNull(shadowOf(activity.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void mainFrameErrorsShowTheOfflinePanelAndRetryReloadsOnceOnline() {
        MainActivity activity = launch(true);
        WebView webView = activity.binding.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A sub-resource error (main frame false) and a main-frame error with code -10 both leave
        // the panel hidden; only the main-frame error with code -2 below shows it.
        client.onReceivedError(webView, Host.request("https://portal.example/a.png", false), error(-2));
        client.onReceivedError(webView, Host.request("https://portal.example", true), error(-10));
        assertEquals(View.GONE, activity.binding.offlineLayout.getVisibility());

        client.onReceivedError(webView, Host.request("https://portal.example", true), error(-2));
        assertTrue(activity.isOffline);
        assertEquals(View.VISIBLE, activity.binding.offlineLayout.getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());

        // Retry while still offline shows the no_internet toast and keeps the panel.
        Host.setOnline(false);
        activity.binding.retryButton.performClick();
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.binding.offlineLayout.getVisibility());

        // Once online, retry clears the offline state, shows the WebView again and reloads the
        // page exactly once.
        Host.setOnline(true);
        activity.binding.retryButton.performClick();
        assertFalse(activity.isOffline);
        assertEquals(View.GONE, activity.binding.offlineLayout.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void networkReturnRetriesOnlyWhileTheOfflinePanelShows() {
        // Launched offline, every registered callback then reports a network. The checks come
        // after idle(0), which runs tasks posted to the main looper without moving the clock, and
        // they find the start URL loaded and the panel hidden.
        MainActivity activity = launch(false);
        ConnectivityManager cm = Host.connectivity();
        Host.setOnline(true);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        Host.idle(0);
        assertEquals("https://portal.example", shadowOf(activity.binding.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.binding.offlineLayout.getVisibility());

        // A second network report while the panel is already hidden makes no reload.
        shadowOf(cm).getNetworkCallbacks().iterator().next().onAvailable(cm.getActiveNetwork());
        Host.idle(0);
        assertEquals(0, shadowOf(activity.binding.webView).getReloadInvocations());
    }

    /** Plays the engine's part of the file chooser, which Robolectric's WebView lacks. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class EngineFileChooserParams {
        /**
         * Returns a one-element array only for RESULT_OK with a data URI; any other result gives
         * null.
         */
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                    ? new Uri[] {data.getData()} : null;
        }
    }

    @Test
    @Config(shadows = EngineFileChooserParams.class)
    public void fileChooserResultReachesThePagesCallbackOnce() {
        MainActivity activity = launch(true);
        WebView webView = activity.binding.webView;
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        List<Uri[]> first = new ArrayList<>();
        List<Uri[]> second = new ArrayList<>();
        // Opening a second chooser while the first is pending returns null to the first callback,
        // once, and keeps the second.
        assertTrue(chrome.onShowFileChooser(webView, first::add, null));
        assertTrue(chrome.onShowFileChooser(webView, second::add, null));
        assertEquals(1, first.size());
        assertNull(first.get(0));

        ShadowActivity shadow = shadowOf(activity);
        // The first started request belongs to the first chooser and is skipped; the second is the
        // chooser for the pending callback.
        shadow.getNextStartedActivityForResult();
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        Uri picked = Uri.parse("content://files/1");
        // The picked URI reaches the second callback, and the activity then drops its stored
        // callback.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, second.get(0));
        assertNull(activity.fileChooserCallback);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void backClosesThePagePopupThenGoesBackThenNeedsASecondPress() {
        MainActivity activity = launch(true);
        WebView webView = activity.binding.webView;
        ValueCallback<String> answer;

        // The page answers with JSON-encoded strings, hence the quotes. "closed" ends the press:
        // no go-back and no toast.
        activity.onBackPressed();
        answer = shadowOf(webView).getLastEvaluatedJavascriptCallback();
        answer.onReceiveValue("\"closed\"");
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());

        // With history and no popup, the press goes back one page.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"none\"");
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // With no history, the first press only shows the press-again toast.
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"none\"");
        assertEquals(activity.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Moving the last press 2500 ms into the past makes this press count as a first press
        // again: a second toast and no finish. A null answer is treated like "none".
        activity.lastBackPressTime -= 2500;
        activity.onBackPressed();
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // An immediate repeat within the window finishes the activity.
        activity.onBackPressed();
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"none\"");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecyclePausesResumesKeepsHistoryAndClearsOnDestroy() {
        // applyStatusBarStyle(true) turns the root black; by the end of pause and resume it is
        // white again, with both calls forwarded to the WebView.
        MainActivity activity = launch(true);
        activity.hideSplash();
        activity.applyStatusBarStyle(true);
        controller.pause();
        assertTrue(shadowOf(activity.binding.webView).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(activity.binding.webView).wasOnResumeCalled());
        assertEquals(android.graphics.Color.WHITE,
                ((android.graphics.drawable.ColorDrawable) activity.binding.root.getBackground()).getColor());

        // The history entry and the hidden-splash flag both survive recreate.
        shadowOf(activity.binding.webView).pushEntryToHistory("https://portal.example/a");
        controller.recreate();
        MainActivity recreated = controller.get();
        assertEquals("https://portal.example/a",
                recreated.binding.webView.copyBackForwardList().getCurrentItem().getUrl());
        assertTrue(recreated.hasHiddenSplash);

        // The fresh launch replaces the controller. Destroying it destroys the WebView and
        // unregisters one network callback, and the splash timer no longer hides the splash even
        // 7000 ms later.
        MainActivity fresh = launch(true);
        int callbacks = shadowOf(Host.connectivity()).getNetworkCallbacks().size();
        controller.destroy();
        assertTrue(shadowOf(fresh.binding.webView).wasDestroyCalled());
        assertEquals(callbacks - 1, shadowOf(Host.connectivity()).getNetworkCallbacks().size());
        Host.idle(7000);
        assertFalse(fresh.hasHiddenSplash);
    }

    @Test
    public void insetsBecomeRootContainerPadding() {
        MainActivity activity = launch(true);
        FrameLayout container = activity.binding.rootContainer;
        // Bars give 1, 2, 3 and 48, and the keyboard adds 300 at the bottom; the bottom padding
        // takes 300, not 48 plus 300.
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 48))
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 300))
                .build();
        container.dispatchApplyWindowInsets(insets);
        assertEquals(1, container.getPaddingLeft());
        assertEquals(2, container.getPaddingTop());
        assertEquals(3, container.getPaddingRight());
        assertEquals(300, container.getPaddingBottom());

        WindowInsets noBottomBar = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 300))
                .build();
        // With no bottom bar, the flag alone decides the bottom: false ignores the keyboard inset
        // (0), true uses it (300).
        new InsetsPaddingListener(false).onApplyWindowInsets(container, new WindowInsetsCompat(noBottomBar));
        assertEquals(0, container.getPaddingBottom());
        new InsetsPaddingListener(true).onApplyWindowInsets(container, new WindowInsetsCompat(noBottomBar));
        assertEquals(300, container.getPaddingBottom());
    }

    @Test
    public void componentActivityActionSelectorsMakeTheActivitysPieces() {
        MainActivity activity = launch(true);
        // Repeated calls return the same dispatcher, so it is built only once.
        assertSame(activity.getOnBackPressedDispatcher(), activity.getOnBackPressedDispatcher());
        // Selector 1 builds a new reporter and selector 0 reports and returns Unit. Selectors 7
        // and -1 both take the default branch and get the same model from the activity's store
        // under one key.
        assertTrue(new ComponentActivityAction(activity, 1).invoke() instanceof FullyDrawnReporter);
        assertSame(kotlin.Unit.INSTANCE, new ComponentActivityAction(activity, 0).invoke());
        Object model = new ComponentActivityAction(activity, 7).invoke();
        assertTrue(model instanceof SavedStateHandlesVM);
        assertSame(model, new ComponentActivityAction(activity, -1).invoke());
    }
}
