/*
 * Draws a three-stop gradient track and a round thumb filled with the colour under it. Drags and
 * setColorBarPosition both clamp into 0..maxPosition, redraw, and report through the single
 * listener. getColor derives the colour by blending linearly between the two stops on either side
 * of the position.
 */
package com.brarelio.pdfreader.androidapp.Common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal bar of colours (warm orange, white in the middle, cool blue) with a thumb. Moving the
 * thumb reports the colour under it; the image editor uses it as its temperature slider.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        /** position is 0..maxPosition; value is the colour at that position. */
        void onColorChanged(int position, int color, int value);
    }

    public int[] colors = {0xFFFF8C1A, 0xFFFFFFFF, 0xFF5AA0FF};
    public int maxPosition = 100;
    public int colorBarPosition = 50;
    public OnColorChangeListener onColorChangeListener;
    public Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekBar(Context context) {
        super(context);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        onColorChangeListener = listener;
    }

    /** Moves the thumb and reports the colour there, as a drag would. */
    public void setColorBarPosition(int position) {
        // The clamp makes a drag past either end report 0 or maxPosition rather than a value out
        // of range.
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        invalidate();
        if (onColorChangeListener != null) {
            int color = getColor();
            // The same colour is passed as both color and value.
            onColorChangeListener.onColorChanged(colorBarPosition, color, color);
        }
    }

    public int getColorBarPosition() {
        return colorBarPosition;
    }

    /** The colour under the thumb, blended between the two nearest stops. */
    public int getColor() {
        // Maps the position onto the scale of stop indexes. With 3 stops and a max of 100,
        // position 25 gives f = 0.5, so i = 0 and t = 0.5, halfway between the first two stops.
        float f = (float) colorBarPosition / maxPosition * (colors.length - 1);
        // At position 100, f = 2, which would point past the last pair of stops. The clamp makes i
        // = 1 and t = 1, which returns the last stop exactly.
        int i = Math.min((int) f, colors.length - 2);
        float t = f - i;
        int a = colors[i], b = colors[i + 1];
        return Color.rgb((int) (Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                (int) (Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                (int) (Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is inset by half the height at each end, so the thumb circle (radius 0.8 of
        // that inset) is not cut off at the edges. The bar fills the middle third of the height.
        float pad = getHeight() / 2f;
        float top = getHeight() / 3f, bottom = getHeight() * 2 / 3f;
        // The shader is rebuilt on every draw, so it follows size changes and any edit to colors.
        barPaint.setShader(new LinearGradient(pad, 0, getWidth() - pad, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(pad, top, getWidth() - pad, bottom, barPaint);
        // The reverse of the mapping in onTouchEvent: position 0 sits at pad and maxPosition at
        // width minus pad.
        float x = pad + (getWidth() - 2 * pad) * colorBarPosition / maxPosition;
        thumbPaint.setColor(getColor());
        canvas.drawCircle(x, getHeight() / 2f, pad * 0.8f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pad = getHeight() / 2f;
        float width = getWidth() - 2 * pad;
        // Before layout, or when the view is no wider than its height, there is no track to map
        // onto, so the touch is ignored.
        if (width <= 0) {
            return false;
        }
        // Keeps a scrolling parent from taking over a horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Example: a height of 40 and a width of 300 give pad 20 and a 260 px track; a touch at x
        // = 150 maps to round(130 / 260 * 100) = 50.
        setColorBarPosition(Math.round((event.getX() - pad) / width * maxPosition));
        return true;
    }
}
