/*
 * Wraps one of four actions in a no-argument function. The selector a chooses the action, and it
 * runs against the owner b each time invoke is called. Selector 0 reports the activity fully
 * drawn. Selector 1 wraps that same action in a new instance and hands it to p_2. Selector 2
 * builds and returns an A_2 dispatcher, and any other value looks up a J_2 instance.
 */
package androidx.activity

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.J_2
import androidx.lifecycle.P_2
import kotlin.jvm.internal.Lambda

class m_2(
    @JvmField val b: P_2,
    @JvmField val a: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? =
        when (a) {
            0 -> {
                (b as f.h).reportFullyDrawn()
                Unit
            }

            1 -> {
                val activity = b as f.h
                val reportCallback = m_2(activity, 0)
                p_2(activity.f_3, reportCallback)
            }

            2 -> {
                val activity = b as f.h
                val fallback = d_2(activity, 1)
                val dispatcher = A_2(fallback)
                // Below API 33 the dispatcher is returned without this registration step. On API
                // 33+, a call made off the main thread is posted to the main looper instead of
                // running in place.
                if (Build.VERSION.SDK_INT >= 33) {
                    val mainLooper = Looper.getMainLooper()
                    if (Looper.myLooper() != mainLooper) {
                        Handler(mainLooper).post(A.l_2(activity, 2, dispatcher))
                    } else {
                        activity.a.a(h(dispatcher, activity))
                    }
                }
                dispatcher
            }

            else -> {
                // Any value of a other than 0, 1 or 2, including negative ones, ends up here.
                val owner = b
                val initializers = arrayOf(U.d_2(J_2::class.java))
                val initializersCopy = initializers.copyOf()
                val factory = B.h(*initializersCopy)
                val store = owner.c()
                val extras = if (owner is androidx.lifecycle.h) owner.a() else U.a_2.b
                J.k_2(store, factory, extras).i("androidx.lifecycle.internal.SavedStateHandlesVM", J_2::class.java)
            }
        }
}
