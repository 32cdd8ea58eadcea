/*
 * Turns touches on a view into a drag with one finger and a scale with two. The state is kept
 * across events: the last raw finger position, plus the spacing and scale when the pinch began. A
 * pinch scales the view relative to those saved values, clamped to the minimum and maximum.
 * Callbacks report when a touch starts and ends. Each view needs its own instance, since the state
 * is per gesture.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user drag a view with one finger and pinch it to scale with two. The editor screens set
 * it on the cut-out and background images after a bitmap is shown.
 */
public class ZoomTouchListener implements View.OnTouchListener {

    public interface TouchCallbacks {
        void onTouchCallback(View view);

        void onTouchUpCallback(View view);
    }

    public boolean scaleEnabled = true;
    public boolean translateEnabled = true;
    public float minimumScale = 0.5f;
    public float maximumScale = 10.0f;
    public TouchCallbacks touchCallbacks;

    // Last raw position of the dragging finger, and the finger spacing when a pinch started.
    public float lastX, lastY;
    public float startSpacing, startScale;
    /**
     * Minus one means no finger is allowed to drag.
     */
    public int activePointerId = -1;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getRawX();
                lastY = event.getRawY();
                // The touched view is drawn above its siblings.
                view.bringToFront();
                if (touchCallbacks != null) {
                    touchCallbacks.onTouchCallback(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch baseline is taken only when the second finger lands, so a third finger
                // does not reset it.
                if (event.getPointerCount() == 2) {
                    startSpacing = spacing(event);
                    startScale = view.getScaleX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    // startSpacing 0 means no pinch baseline, and the check also avoids dividing
                    // by zero.
                    if (scaleEnabled && startSpacing > 0) {
                        // Example: startScale 1, a start spacing of 100 px and a current spacing
                        // of 250 px give 2.5. A spacing of 10 px would give 0.1, which is clamped
                        // to 0.5.
                        float scale = startScale * spacing(event) / startSpacing;
                        scale = Math.max(minimumScale, Math.min(maximumScale, scale));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (translateEnabled && event.getPointerId(0) == activePointerId) {
                    // Raw coordinates, so the offset is not skewed by the view moving under the
                    // finger.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                // Updated on every move, so the next drag step measures only the new movement.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // After a pinch the drag stops until the next first finger goes down.
                startSpacing = 0;
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                startSpacing = 0;
                if (touchCallbacks != null) {
                    touchCallbacks.onTouchUpCallback(view);
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    /** Distance between the first two fingers. */
    public static float spacing(MotionEvent event) {
        // Uses pointer indices 0 and 1, so the caller must make sure at least two pointers are
        // down.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
