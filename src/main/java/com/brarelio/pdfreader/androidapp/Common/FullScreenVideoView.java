/*
 * Overrides only measuring: the view reports whatever size its parent's measure specs allow,
 * whatever the video's dimensions, so the picture is stretched to that box.
 */
package com.brarelio.pdfreader.androidapp.Common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that always takes the whole space its parent gives it, stretching the video instead
 * of keeping its aspect ratio, so the call video fills the screen.
 */
public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getDefaultSize with 0 takes the spec's size for EXACTLY and AT_MOST, and gives 0 only for
     * UNSPECIFIED.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The video's own size is ignored; the view measures as its parent allows.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
