/*
 * The views of activity_main that MainActivity looks up in onCreate, held for the activity and
 * the app.webui helpers; root is the layout root.
 */
package app.databinding

import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

class ActivityMainBinding(
    @JvmField val rootContainer: FrameLayout,
    @JvmField val retryButton: AppCompatButton,
    @JvmField val statusBarBackground: ImageView,
    @JvmField val cloudLeft: ImageView,
    @JvmField val cloudRight: ImageView,
    @JvmField val loadingOverlay: FrameLayout,
    @JvmField val offlineLayout: LinearLayout,
    @JvmField val root: FrameLayout,
    @JvmField val splashOverlay: FrameLayout,
    @JvmField val splashView: ProgressBar,
    @JvmField val splashText: TextView,
    @JvmField val webView: WebView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val progressText: TextView,
    @JvmField val outerRing: ImageView,
    @JvmField val innerRing: ImageView,
    @JvmField val logo: ImageView,
)
