/*
 * Animates itself. Each onDraw paints three bars of random height and, while the view is VISIBLE,
 * schedules the next draw 150 ms later. The loop stops by itself once the view is hidden and
 * starts again on any later redraw.
 */
package com.brarelio.pdfreader.androidapp.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small "now playing" bars next to the current song in the lists; the bars move while the view
 * is shown and stand still when it is hidden.
 */
public class MusicVisualizer extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final java.util.Random random = new java.util.Random();
    public int color = 0xFFFF4081;

    public MusicVisualizer(Context context) {
        this(context, null);
    }

    public MusicVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    /**
     * The paint is updated as well, because onDraw reads the paint, not color.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bars = 3;
        // Three bars with a bar-width gap between each need 5 widths: a 50 px view gives 10 px
        // bars at x = 0, 20 and 40.
        float barWidth = getWidth() / (bars * 2f - 1);
        for (int i = 0; i < bars; i++) {
            // The top falls anywhere in the upper 80 %, so every bar keeps at least a fifth of the
            // height.
            float top = getHeight() * random.nextFloat() * 0.8f;
            float left = i * barWidth * 2;
            canvas.drawRect(left, top, left + barWidth, getHeight(), paint);
        }
        if (getVisibility() == VISIBLE) {
            // next frame
            postInvalidateDelayed(150);
        }
    }
}
