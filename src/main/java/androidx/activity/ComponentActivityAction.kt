/*
 * Wraps one of four actions in a no-argument function. The selector chooses the action, and it
 * runs against the owner each time invoke is called. Selector 0 reports the activity fully
 * drawn. Selector 1 wraps that same action in a new instance and hands it to a FullyDrawnReporter.
 * Selector 2 builds and returns an OnBackPressedDispatcher, and any other value looks up a
 * SavedStateHandlesVM instance.
 */
package androidx.activity

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactory
import androidx.lifecycle.viewmodel.ViewModelInitializer
import kotlin.jvm.internal.Lambda

class ComponentActivityAction(
    @JvmField val owner: ViewModelStoreOwner,
    @JvmField val selector: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? =
        when (selector) {
            0 -> {
                (owner as ComponentActivity).reportFullyDrawn()
                Unit
            }

            1 -> {
                val activity = owner as ComponentActivity
                val reportCallback = ComponentActivityAction(activity, 0)
                FullyDrawnReporter(activity.reportFullyDrawnExecutor, reportCallback)
            }

            2 -> {
                val activity = owner as ComponentActivity
                val fallback = DefaultBackAction(activity)
                val dispatcher = OnBackPressedDispatcher(fallback)
                // Below API 33 the dispatcher is returned without this registration step. On API
                // 33+, a call made off the main thread is posted to the main looper instead of
                // running in place.
                if (Build.VERSION.SDK_INT >= 33) {
                    val mainLooper = Looper.getMainLooper()
                    if (Looper.myLooper() != mainLooper) {
                        Handler(mainLooper).post(AddBackInvokedDispatcherObserver(activity, dispatcher))
                    } else {
                        activity.lifecycleRegistry.addObserver(BackInvokedDispatcherObserver(dispatcher, activity))
                    }
                }
                dispatcher
            }

            else -> {
                // Any selector other than 0, 1 or 2, including negative ones, ends up here.
                val initializers = arrayOf(ViewModelInitializer(SavedStateHandlesVM::class.java))
                val factory = InitializerViewModelFactory(*initializers)
                val store = owner.viewModelStore
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                ViewModelProvider(store, factory, extras).get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM::class.java)
            }
        }
}
