/*
 * DownloadListener that hands every download the page starts out of the app, to whatever opens
 * its URL, through MainActivity.openExternalApp.
 */
package app.webui;

import android.webkit.DownloadListener;

import com.bellelin.app.MainActivity;

public final class AppDownloadListener implements DownloadListener {
    public final MainActivity activity;

    public AppDownloadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        activity.openExternalApp(url);
    }
}
