/*
 * Network callback that posts a UiUpdateTask with code 5 to the activity's handler whenever a
 * network becomes available. The offline retry check then runs on that handler's thread rather
 * than on the callback's thread.
 */
package app.webui;

import android.net.ConnectivityManager;
import android.net.Network;

import com.bellelin.app.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final MainActivity activity;

    public NetworkChangeCallback(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAvailable(Network network) {
        Intrinsics.checkNotNullParameter(network, "network");
        activity.handler.post(new UiUpdateTask(activity, 5));
    }
}
