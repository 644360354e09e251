/*
 * Back callback of MainActivity. A back press first asks the page to close its topmost open
 * popup or dialog; the script yields "closed" when it did, and BackNavigationCallback decides
 * from that answer what else the press does.
 */
package app.webui;

import androidx.activity.OnBackPressedCallback;

import com.bellelin.app.MainActivity;

public final class AppBackPressedCallback extends OnBackPressedCallback {
    static final String CLOSE_POPUP_SCRIPT = "(function() {\n"
            + "    var open = document.querySelectorAll('dialog[open], [role=\"dialog\"], [aria-modal=\"true\"], .modal.show');\n"
            + "    for (var i = open.length - 1; i >= 0; i--) {\n"
            + "        var el = open[i];\n"
            + "        if (el.getClientRects().length === 0) continue;\n"
            + "        if (typeof el.close === 'function') el.close();\n"
            + "        else el.style.setProperty('display', 'none', 'important');\n"
            + "        return 'closed';\n"
            + "    }\n"
            + "    return 'none';\n"
            + "})();";

    public final MainActivity activity;

    public AppBackPressedCallback(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.binding.webView.evaluateJavascript(CLOSE_POPUP_SCRIPT, new BackNavigationCallback(activity));
    }
}
