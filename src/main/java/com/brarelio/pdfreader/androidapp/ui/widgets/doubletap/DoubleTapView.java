/*
 * Turns each double tap into a fixed sequence of three listener calls: start, then rewind or
 * forward depending on which half the tap fell on, then end. Touches go through a GestureDetector,
 * and the view reports a touch as handled when the detector or the base View handles it. tapCount
 * is shared by the detector callback and notifyState.
 */
package com.brarelio.pdfreader.androidapp.ui.widgets.doubletap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.listener2.StateListener;
import app.playback.PlaybackState;

/**
 * Transparent overlay on the song cover: a double tap on the left half rewinds, on the right half
 * fast-forwards; the listener also hears the start and end of each gesture. seekPos counts the
 * double taps of the current gesture.
 */
public class DoubleTapView extends View {
    public StateListener listener;
    public int tapCount;
    public final GestureDetector detector;

    public DoubleTapView(Context context) {
        this(context, null);
    }

    public DoubleTapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The count is raised before the three calls and reset after them, so every
                // notification carries 1.
                tapCount++;
                notifyState(PlaybackState.STATE_START);
                // x is in view coordinates; a tap exactly on the middle counts as forward.
                notifyState(e.getX() < getWidth() / 2f ? PlaybackState.STATE_REWIND : PlaybackState.STATE_FORWARD);
                notifyState(PlaybackState.STATE_END);
                tapCount = 0;
                return true;
            }
        });
    }

    public void setOnActionListener(StateListener listener) {
        this.listener = listener;
    }

    public void notifyState(PlaybackState state) {
        // With no listener set, the events are dropped.
        if (listener != null) {
            listener.onStateChanged(state, tapCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
