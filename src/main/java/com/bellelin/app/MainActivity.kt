/*
 * Hosts a full-screen WebView page behind a splash overlay, a loading overlay and an offline
 * panel, and keeps the system bar colors in step with whichever of them is showing. onCreate
 * builds the view binding and sets up insets, cookies, WebView settings and clients. It then
 * registers a network callback and either restores saved state or loads the start URL. The splash
 * stays up until hideSplash runs once, and timed UI tasks go through the main-thread handler,
 * which onDestroy clears before destroying the WebView. retryLoad and showOfflineLayout switch
 * between the page and the offline panel, guided by hasInternet.
 */
package com.bellelin.app

import app.databinding.ActivityMainBinding

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatContextAvailableListener
import androidx.appcompat.app.AppCompatSavedStateProvider
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBindings

import app.webui.AppBackPressedCallback
import app.webui.AppDownloadListener
import app.webui.AppWebChromeClient
import app.webui.AppWebViewClient
import app.webui.InsetsPaddingListener
import app.webui.NetworkChangeCallback
import app.webui.UiUpdateTask
import app.webui.WindowStyleUtils

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding

    lateinit var connectivityManager: ConnectivityManager

    /**
     * Set by onCreate and retryLoad from hasInternet; showOfflineLayout does not change it itself.
     */
    @JvmField
    var isOffline = false

    /**
     * Bound to the main looper so that posted tasks touch views on the UI thread; onDestroy drops
     * everything queued on it.
     */
    @JvmField
    val handler =
        Handler(
            Looper.getMainLooper(),
        )

    /**
     * Kept as a field so that hideLoadingOverlay can remove this exact instance from handler
     * before it runs.
     */
    @JvmField
    val hideLoadingOverlayRunnable = UiUpdateTask(this, 1)

    /**
     * Registered at construction, because the result API requires this before the activity starts.
     * parseResult turns the result into a Uri array (or null), which is handed to the pending
     * WebView callback. Clearing the callback afterwards means a later result cannot answer the
     * same file request a second time.
     */
    @JvmField
    val fileChooserLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),

            ) { result ->
            fileChooserCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    result.resultCode,
                    result.data,
                ),
            )

            fileChooserCallback = null
        }

    @JvmField
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    val networkCallback = NetworkChangeCallback(this)

    /**
     * Becomes true once hideSplash starts the fade, and it decides which bar style onResume
     * restores.
     */
    @JvmField
    var hasHiddenSplash = false

    /**
     * Canceled and cleared in onDestroy, and also when hideLoadingOverlay finds the loading
     * overlay already hidden.
     */
    @JvmField
    var loaderAnimator: AnimatorSet? = null

    @JvmField
    var lastBackPressTime = 0L

    init {
        savedStateRegistryController.savedStateRegistry.registerSavedStateProvider(
            "androidx:appcompat", AppCompatSavedStateProvider(this),
        )
        addOnContextAvailableListener(
            AppCompatContextAvailableListener(this),
        )
    }

    @SuppressLint(
        "SetJavaScriptEnabled",
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(
            savedInstanceState,
        )

        window.apply {

            val isAtLeastAPI35 =
                Build.VERSION.SDK_INT >= 35

            WindowCompat.setDecorFitsSystemWindows(
                this, !isAtLeastAPI35,
            )

            // The translucent bar flags are cleared so that the bar colors set later in
            // applyStatusBarStyle, which also need FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, are actually
            // drawn.
            clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            )

            /* ================================================= */
            /* Draw Backgrounds                                  */
            /* ================================================= */

            addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            )

            /* ================================================= */
            /* Disable Contrast                                  */
            /* ================================================= */

            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ) {

                // The decor is made first: made later, it reads the theme's contrast defaults over
                // the values set here.
                decorView

                WindowStyleUtils
                    .disableNavigationBarContrast(
                        this,
                    )

                WindowStyleUtils
                    .disableStatusBarContrast(
                        this,
                    )
            }
        }

        val rootLayout =
            layoutInflater.inflate(

                R.layout.activity_main,

                null,

                false,
            )

        // The first required child that is missing aborts with its resource name
        fun missingView(id: Int) =
            NullPointerException(
                "Missing required view with ID: ".plus(
                    rootLayout.resources.getResourceName(id),
                ),
            )

        // Each required child is checked in turn, and a null result throws at once, so
        // setContentView is never reached with a partial binding.
        val rootContainer = ViewBindings.findChildViewById(rootLayout, R.id.rootContainer) as FrameLayout?
            ?: throw missingView(R.id.rootContainer)

        val retryButton = ViewBindings.findChildViewById(rootLayout, R.id.retryButton) as AppCompatButton?
            ?: throw missingView(R.id.retryButton)

        val statusBarBackground = ViewBindings.findChildViewById(rootLayout, R.id.statusBarBackground) as ImageView?
            ?: throw missingView(R.id.statusBarBackground)

        val cloudLeft = ViewBindings.findChildViewById(rootLayout, R.id.cloudLeft) as ImageView?
            ?: throw missingView(R.id.cloudLeft)

        val cloudRight = ViewBindings.findChildViewById(rootLayout, R.id.cloudRight) as ImageView?
            ?: throw missingView(R.id.cloudRight)

        // countryBar and versionText are only checked for presence; they are not stored in the
        // binding.
        ViewBindings.findChildViewById(rootLayout, R.id.countryBar) as LinearLayout?
            ?: throw missingView(R.id.countryBar)

        val loadingOverlay = ViewBindings.findChildViewById(rootLayout, R.id.loadingOverlay) as FrameLayout?
            ?: throw missingView(R.id.loadingOverlay)

        val offlineLayout = ViewBindings.findChildViewById(rootLayout, R.id.offlineLayout) as LinearLayout?
            ?: throw missingView(R.id.offlineLayout)

        // The layout root must itself be a FrameLayout, or this cast throws ClassCastException.
        val root = rootLayout as FrameLayout

        val splashOverlay = ViewBindings.findChildViewById(rootLayout, R.id.splashOverlay) as FrameLayout?
            ?: throw missingView(R.id.splashOverlay)

        val splashView = ViewBindings.findChildViewById(rootLayout, R.id.splashView) as ProgressBar?
            ?: throw missingView(R.id.splashView)

        val splashText = ViewBindings.findChildViewById(rootLayout, R.id.splashText) as TextView?
            ?: throw missingView(R.id.splashText)

        ViewBindings.findChildViewById(rootLayout, R.id.versionText) as TextView?
            ?: throw missingView(R.id.versionText)

        val webView = ViewBindings.findChildViewById(rootLayout, R.id.webView) as WebView?
            ?: throw missingView(R.id.webView)

        val progressBar = ViewBindings.findChildViewById(rootLayout, R.id.progressBar) as ProgressBar?
            ?: throw missingView(R.id.progressBar)

        val progressText = ViewBindings.findChildViewById(rootLayout, R.id.progressText) as TextView?
            ?: throw missingView(R.id.progressText)

        val outerRing = ViewBindings.findChildViewById(rootLayout, R.id.outerRing) as ImageView?
            ?: throw missingView(R.id.outerRing)

        val innerRing = ViewBindings.findChildViewById(rootLayout, R.id.innerRing) as ImageView?
            ?: throw missingView(R.id.innerRing)

        val logo = ViewBindings.findChildViewById(rootLayout, R.id.logo) as ImageView?
            ?: throw missingView(R.id.logo)

        binding = ActivityMainBinding(

            rootContainer = rootContainer,

            retryButton = retryButton,

            statusBarBackground = statusBarBackground,

            cloudLeft = cloudLeft,

            cloudRight = cloudRight,

            loadingOverlay = loadingOverlay,

            offlineLayout = offlineLayout,

            root = root,

            splashOverlay = splashOverlay,

            splashView = splashView,

            splashText = splashText,

            webView = webView,

            progressBar = progressBar,

            progressText = progressText,

            outerRing = outerRing,

            innerRing = innerRing,

            logo = logo,
        )

        setContentView(
            binding.root,
        )

        // The splash is showing at this point, so the dark variant is used, giving black bar
        // backgrounds.
        applyStatusBarStyle(
            true,
        )

        val isAtLeastAPI35 =
            Build.VERSION.SDK_INT >= 35

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.rootContainer,

            InsetsPaddingListener(
                isAtLeastAPI35,
            ),
        )

        binding.rootContainer.apply {

            // Insets can only be dispatched to an attached view. If the view is not yet attached,
            // a one-shot listener requests them on attach and then removes itself, so later detach
            // and reattach cycles do not request them again.
            if (isAttachedToWindow) {

                requestApplyInsets()
            } else {

                addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {

                        override fun onViewAttachedToWindow(
                            v: View,
                        ) {

                            v.requestApplyInsets()

                            v.removeOnAttachStateChangeListener(
                                this,
                            )
                        }

                        override fun onViewDetachedFromWindow(
                            v: View,
                        ) = Unit
                    },
                )
            }
        }

        // Posted rather than run inline, so it executes on a later main-loop turn, after onCreate
        // has returned.
        binding.rootContainer.post(
            UiUpdateTask(this, 2),
        )

        CookieManager
            .getInstance()
            .apply {
                setAcceptCookie(
                    true,
                )

                setAcceptThirdPartyCookies(
                    binding.webView,
                    true,
                )
            }

        binding.webView.settings.apply {
            javaScriptEnabled = true

            domStorageEnabled = true

            useWideViewPort = true

            loadWithOverviewMode = true

            builtInZoomControls = false

            displayZoomControls = false

            setSupportZoom(false)

            mediaPlaybackRequiresUserGesture = false

            // With these two settings off, the page cannot load file: or content: URLs.
            allowFileAccess = false

            allowContentAccess = false

            setJavaScriptCanOpenWindowsAutomatically(
                true,
            )

            setSupportMultipleWindows(
                false,
            )

            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            cacheMode = WebSettings.LOAD_DEFAULT

            // Fixed at 100 so that the system font-size setting does not rescale the page text.
            textZoom = 100

            // Removes the "; wv" token from the default user agent; if the token is absent, the
            // string stays unchanged.
            userAgentString = userAgentString.replace(
                "; wv",
                "",
            )
        }

        binding.webView.webViewClient = AppWebViewClient(
            this,
        )

        binding.webView.webChromeClient = AppWebChromeClient(
            this,
        )

        binding.webView.setDownloadListener(
            AppDownloadListener(
                this,
            ),
        )

        binding.retryButton.setOnClickListener {
            retryLoad()
        }

        onBackPressedDispatcher
            .addCallback(
                this,

                AppBackPressedCallback(this),
            )

        connectivityManager = getSystemService(
            CONNECTIVITY_SERVICE,
        ) as ConnectivityManager

        val request = NetworkRequest.Builder()
            .addCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET,
            )
            .build()

        // A failed registration is swallowed: the page still loads, but no network-change
        // callbacks arrive.
        try {
            connectivityManager.registerNetworkCallback(
                request,

                networkCallback,
            )
        } catch (_: Exception) {
        }

        // Scheduled on handler, so onDestroy's removeCallbacksAndMessages cancels it if the
        // activity is destroyed within 6500 ms.
        handler.postDelayed(
            UiUpdateTask(this, 0),
            6500,
        )

        // With saved state, the WebView's back/forward history is restored instead of loading the
        // start URL, and the splash is dropped at once.
        if (savedInstanceState != null) {

            binding.webView.restoreState(
                savedInstanceState,
            )

            hideSplash()
        } else {

            if (hasInternet()) {

                isOffline = false

                binding.offlineLayout.visibility = View.GONE

                binding.webView.visibility = View.VISIBLE

                binding.webView.loadUrl(
                    "https://portal.example",
                )
            } else {

                // Offline at first launch: the offline panel replaces the page, and the splash is
                // hidden so that the panel can be seen.
                isOffline = true

                showOfflineLayout()

                hideSplash()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Writes in-memory cookies to persistent storage, so that cookies set while the app was in
        // front survive the process being killed in the background.
        CookieManager
            .getInstance()
            .flush()

        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()

        binding.webView.onResume()

        // Restores the bar style that matches the current phase: dark while the splash is still
        // up, light once hideSplash has run.
        applyStatusBarStyle(!hasHiddenSplash)

        ViewCompat.requestApplyInsets(
            binding.rootContainer,
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(
            outState,
        )

        binding.webView.saveState(
            outState,
        )
    }

    /**
     * The steps run in order. The callback is unregistered, and any failure, such as when it was
     * never registered, is swallowed. Then the animator and every queued handler task are dropped,
     * so that none runs against a destroyed WebView. Only after that is the WebView destroyed, and
     * super is called last.
     */
    override fun onDestroy() {
        try {
            connectivityManager.unregisterNetworkCallback(
                networkCallback,
            )
        } catch (_: Exception) {
        }

        loaderAnimator?.cancel()

        loaderAnimator = null

        handler.removeCallbacksAndMessages(
            null,
        )

        binding.webView.destroy()

        super.onDestroy()
    }

    /**
     * darkIcons true gives black bar and root backgrounds, and false gives white. For example,
     * darkIcons = true sets color to Color.BLACK and passes false to both light-bar setters.
     */
    fun applyStatusBarStyle(
        darkIcons: Boolean,
    ) {

        val color =
            if (darkIcons) {
                Color.BLACK
            } else {
                Color.WHITE
            }

        val isAtLeastAPI35 =
            Build.VERSION.SDK_INT >= 35

        // From API 35 the window draws edge to edge and these bar colors no longer apply, so there
        // only binding.root's background, which shows behind the bars, carries the color.
        if (!isAtLeastAPI35) {
            window.statusBarColor = color

            window.navigationBarColor = color
        }

        binding.root.setBackgroundColor(
            color,
        )

        /* ================================================= */
        /* rootContainer Always Stays White                  */
        /* ================================================= */

        binding.rootContainer.setBackgroundColor(
            Color.WHITE,
        )

        /* ================================================= */
        /* Icon Appearance                                   */
        /* ================================================= */

        val keyboardController = SoftwareKeyboardControllerCompat(
            window.decorView,
        )

        // Chosen by SDK level: 35+ uses Impl35, 30–34 uses Impl30, 26–29 uses Impl26, and anything
        // lower uses Impl23. A device on API 31, for example, gets Impl30.
        val icons: WindowInsetsControllerCompat.Impl =
            if (Build.VERSION.SDK_INT >= 35) {
                WindowInsetsControllerCompat.Impl35(window, keyboardController)
            } else if (Build.VERSION.SDK_INT >= 30) {
                WindowInsetsControllerCompat.Impl30(window, keyboardController)
            } else if (Build.VERSION.SDK_INT >= 26) {
                WindowInsetsControllerCompat.Impl26(window, keyboardController)
            } else {
                WindowInsetsControllerCompat.Impl23(window, keyboardController)
            }

        icons.apply {

            val useDarkIcons = !darkIcons

            setAppearanceLightStatusBars(
                useDarkIcons,
            )

            setAppearanceLightNavigationBars(
                useDarkIcons,
            )
        }
    }

    fun hideSplash() {

        // The flag is set before the fade starts, so calls made while the 260 ms animation runs
        // return here and cannot start a second fade.
        if (hasHiddenSplash) return

        hasHiddenSplash = true

        applyStatusBarStyle(
            false,
        )

        binding.splashOverlay.animate()
            .alpha(0f)
            .setDuration(260)
            .withEndAction(

                UiUpdateTask(this, 3),
            )
            .start()
    }

    fun hideLoadingOverlay() {

        // The pending fallback hide is dropped first on every call, whether or not the overlay is
        // showing.
        handler.removeCallbacks(
            hideLoadingOverlayRunnable,
        )

        // If the overlay is already hidden, only the loader animator is stopped and cleared, and
        // no fade is started.
        if (
            binding.loadingOverlay.visibility !=
            View.VISIBLE
        ) {

            loaderAnimator?.cancel()

            loaderAnimator = null

            return
        }

        // Any running overlay animation is canceled, so the new 180 ms fade starts from the
        // current alpha instead of competing with the old one.
        binding.loadingOverlay.animate()
            .cancel()

        binding.loadingOverlay.animate()
            .alpha(0f)
            .setDuration(180)
            .withEndAction(

                UiUpdateTask(this, 4),
            )
            .start()
    }

    /**
     * Returns false when there is no active network or its capabilities are unavailable. Otherwise
     * it returns true as soon as that network declares the internet capability.
     */
    fun hasInternet(): Boolean {

        val network =
            connectivityManager.activeNetwork ?: return false

        val capabilities =
            connectivityManager.getNetworkCapabilities(
                network,
            ) ?: return false

        return capabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET,
        )
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it. If no such app exists the user
     * sees a short toast, and any other failure is ignored silently.
     */
    fun openExternalApp(
        url: String,
    ) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        url,
                    ),
                ),
            )
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(
                this,
                "Required app is not installed on this device",
                Toast.LENGTH_SHORT,
            ).show()
        } catch (_: Exception) {
        }
    }

    fun retryLoad() {
        // When online, the offline panel is hidden and the page shown. The page is reloaded if the
        // WebView has a non-blank URL; otherwise the start URL is loaded fresh, as when the app
        // started offline and never loaded anything.
        if (hasInternet()) {
            isOffline = false

            binding.offlineLayout.visibility = View.GONE

            binding.webView.visibility = View.VISIBLE

            binding.webView.url.let {
                if (
                    !it.isNullOrBlank()
                ) {
                    binding.webView.reload()
                } else {
                    binding.webView.loadUrl(
                        "https://portal.example",
                    )
                }
            }
        } else {
            // Still offline: only a toast is shown, and the offline panel stays as it is.
            Toast.makeText(
                this,
                R.string.no_internet,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    fun showOfflineLayout() {
        // INVISIBLE rather than GONE keeps the WebView taking its space in the layout. isOffline
        // is left to the callers to set.
        binding.webView.visibility = View.INVISIBLE

        binding.offlineLayout.visibility = View.VISIBLE
    }

    companion object {

        const val FLAG_NONE = 0x0

        @JvmStatic
        fun createFileChooserIntent(
            activity: MainActivity,
        ): Intent {

            // type is a wildcard so that EXTRA_MIME_TYPES can narrow the choice to images and
            // PDFs, which belong to two different top-level types.
            return Intent(
                Intent.ACTION_GET_CONTENT,
            ).apply {

                addCategory(
                    Intent.CATEGORY_OPENABLE,
                )

                type = "*/*"

                putExtra(
                    Intent.EXTRA_MIME_TYPES,

                    arrayOf(
                        "image/*",
                        "application/pdf",
                    ),
                )
            }
        }
    }
}
