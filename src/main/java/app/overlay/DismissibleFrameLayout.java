/*
 * Wraps a ContentFrameLayout so that a controller of type z sees key events first and is invoked
 * when a press lands outside the view. Key events go to controller.t before normal dispatch, and a
 * down press more than five pixels outside the bounds calls controller.r with controller.y(0) and
 * true and is then intercepted.
 */
package app.overlay;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import app.overlay.z;

public final class DismissibleFrameLayout extends ContentFrameLayout {

    public final z controller;

    public DismissibleFrameLayout(z popupController, i.c context) {
        super(context, null);
        controller = popupController;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Normal dispatch runs only when controller.t returns false.
        return controller.t(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN (action 0) is checked; moves and releases go straight to the default
        // handling.
        if (motionEvent.getAction() != 0) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        int x2 = (int) motionEvent.getX();
        int y2 = (int) motionEvent.getY();
        // A touch outside the bounds closes the panel
        if (x2 < -5 || y2 < -5 || x2 > getWidth() + 5 || y2 > getHeight() + 5) {
            z popupController = controller;
            popupController.r(popupController.y(0), true);
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public void setBackgroundResource(int resId) {
        setBackgroundDrawable(((Z.g) null).q(getContext(), resId));
    }
}
