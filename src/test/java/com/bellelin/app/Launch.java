package com.bellelin.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Starts the app on the host (Robolectric stands in for the device): the device is online, and
 * MainActivity goes through create, start and resume. Run with `mvn test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /** Gives the active network the internet capability, as a device that is online has. */
    static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    public void start() {
        online();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        System.out.println("Loaded URL: " + shadowOf(activity.binding.webView).getLastLoadedUrl());
        System.out.println("Splash shows: " + shows(activity.binding.splashOverlay));
        System.out.println("Page shows: " + shows(activity.binding.webView));
        System.out.println("Offline panel shows: " + shows(activity.binding.offlineLayout));
    }

    private static boolean shows(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
