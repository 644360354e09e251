/*
 * Wraps a ContentFrameLayout so that an AppCompatDelegateImpl controller sees key events first and
 * is invoked when a press lands outside the view. Key events go to controller.dispatchKeyEvent
 * before normal dispatch, and a down press more than five pixels outside the bounds closes panel 0
 * through controller.closePanel and is then intercepted.
 */
package app.overlay;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.ContentFrameLayout;

public final class DismissibleFrameLayout extends ContentFrameLayout {

    public final AppCompatDelegateImpl controller;

    public DismissibleFrameLayout(AppCompatDelegateImpl popupController, ContextThemeWrapper context) {
        super(context, null);
        controller = popupController;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Normal dispatch runs only when controller.dispatchKeyEvent returns false.
        return controller.dispatchKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN is checked; moves and releases go straight to the default
        // handling.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // A touch outside the bounds closes the panel
        if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
            controller.closePanel(controller.getPanelState(0), true);
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public void setBackgroundResource(int resId) {
        setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), resId));
    }
}
