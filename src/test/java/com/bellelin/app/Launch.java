package com.bellelin.app;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on the host (Robolectric stands in for the device): the device is online, and
 * MainActivity goes through create, start and resume. Run with `mvn test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        Host.setOnline(true);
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
