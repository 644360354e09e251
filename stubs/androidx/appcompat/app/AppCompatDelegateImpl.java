/*
 * Stand-in for AppCompat's AppCompatDelegateImpl, its panel part: getPanelState gets or makes a
 * panel's state, closePanel closes a panel and takes its decor view out of its parent, and
 * dispatchKeyEvent sees key events first, where BACK closes an open panel and is consumed.
 */
package androidx.appcompat.app;

import android.view.KeyEvent;
import android.view.ViewGroup;

import java.util.Arrays;

public class AppCompatDelegateImpl {
    public static final class PanelFeatureState {
        public final int featureId;
        public ViewGroup decorView;
        public boolean isOpen;

        PanelFeatureState(int featureId) {
            this.featureId = featureId;
        }
    }

    private PanelFeatureState[] panels = new PanelFeatureState[0];

    public PanelFeatureState getPanelState(int featureId) {
        if (featureId >= panels.length) {
            panels = Arrays.copyOf(panels, featureId + 1);
        }
        if (panels[featureId] == null) {
            panels[featureId] = new PanelFeatureState(featureId);
        }
        return panels[featureId];
    }

    /** doCallback would tell the window's callback; this stand-in has none to tell. */
    public void closePanel(PanelFeatureState state, boolean doCallback) {
        if (state.isOpen && state.decorView != null && state.decorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) state.decorView.getParent()).removeView(state.decorView);
        }
        state.isOpen = false;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        for (PanelFeatureState state : panels) {
            if (state != null && state.isOpen) {
                closePanel(state, true);
                return true;
            }
        }
        return false;
    }
}
