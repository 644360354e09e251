/*
 * Robolectric tests of DismissibleFrameLayout acting as the decor view of panel 0 of an
 * AppCompatDelegateImpl. Before each test, openPanel places a 100 by 100 layout in a parent and
 * marks panel 0 open with that layout as its decor. The tests check that a back key, or a press
 * more than 5 px outside the bounds, closes the panel and detaches the layout, and that
 * setBackgroundResource shows the given drawable.
 */
package app.overlay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.ContextThemeWrapper;

import com.bellelin.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DismissibleFrameLayoutTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own delegate
     * and its own panel state.
     */
    private final AppCompatDelegateImpl controller = new AppCompatDelegateImpl();
    /**
     * The layout is given a parent so that a test can see it removed: getParent returns null once
     * the panel closes.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
    private DismissibleFrameLayout layout;
    private AppCompatDelegateImpl.PanelFeatureState panel;

    @Before
    public void openPanel() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light);
        layout = new DismissibleFrameLayout(controller, context);
        parent.addView(layout);
        // These bounds put x = 105 exactly 5 px past the right edge and x = 106 at 6 px, the two
        // cases the touch test compares.
        layout.layout(0, 0, 100, 100);
        panel = controller.getPanelState(0);
        // The panel must point at this layout and be marked open, or closing it would have nothing
        // to act on.
        panel.decorView = layout;
        panel.isOpen = true;
    }

    /**
     * Down time, event time and meta state are all 0; only the position matters to the layout.
     */
    private static MotionEvent down(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    @Test
    public void backKeyGoesToTheControllerFirstAndClosesTheOpenPanel() {
        // The first back key is handled (true), closes the panel and removes the layout from its
        // parent.
        assertTrue(layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(panel.isOpen);
        assertNull(layout.getParent());
        // With no panel open the key takes the normal dispatch, which nothing here handles.
        assertFalse(layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void aPressMoreThan5PxOutsideClosesPanel0AndIsIntercepted() {
        // At 5 px outside, the press is not intercepted and the panel stays open. At 6 px it is
        // intercepted and the panel closes.
        assertFalse(layout.onInterceptTouchEvent(down(105, 50)));
        assertTrue(panel.isOpen);
        assertTrue(layout.onInterceptTouchEvent(down(106, 50)));
        assertFalse(panel.isOpen);
        assertNull(layout.getParent());
        // Closing keeps the same state object for panel 0 rather than replacing it.
        assertSame(panel, controller.getPanelState(0));
    }

    @Test
    public void setBackgroundResourceShowsThatDrawable() {
        layout.setBackgroundResource(R.drawable.logo);
        assertTrue(layout.getBackground() instanceof GradientDrawable);
    }
}
