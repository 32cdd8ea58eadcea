// Stand-in for com.github.alxrm:audiowave-progressbar (rm.com.audiowave, not served by any
// registry): a view that draws raw audio bytes as bars and a progress in percent; only the members
// the app uses.
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AudioWaveView extends View {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] rawData = new byte[0];
    private int waveColor = 0xFFFFFFFF;
    /** 0..100 */
    private float progress;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        // XML attributes are ignored here and bar sizes and colours are fixed, whereas the library
        // reads its wave colour and chunk sizes from attributes.
        super(context, attrs);
        setWaveColor(waveColor);
    }

    public float getProgress() {
        return progress;
    }

    /** Clamped to 0..100. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public int getWaveColor() {
        return waveColor;
    }

    public void setWaveColor(int color) {
        waveColor = color;
        wavePaint.setColor(color);
        progressPaint.setColor(color);
        wavePaint.setAlpha(0x60);
        invalidate();
    }

    public byte[] getRawData() {
        return rawData;
    }

    /**
     * Stored and drawn as given here; the library downsamples the bytes off the main thread and
     * animates the wave in.
     */
    public void setRawData(byte[] raw) {
        if (raw == null) {
            throw new IllegalStateException("raw data must not be null");
        }
        rawData = raw;
        invalidate();
    }

    private kotlin.jvm.functions.Function2<? super Float, ? super Boolean, ?> onProgressChanged;
    private kotlin.jvm.functions.Function1<? super Float, ?> onStartTracking;
    private kotlin.jvm.functions.Function1<? super Float, ?> onStopTracking;

    /** Told every progress change, and whether the user's touch made it. */
    public void setOnProgressChanged(kotlin.jvm.functions.Function2<? super Float, ? super Boolean, ?> listener) {
        onProgressChanged = listener;
    }

    /** Told the progress where the user's touch starts. */
    public void setOnStartTracking(kotlin.jvm.functions.Function1<? super Float, ?> listener) {
        onStartTracking = listener;
    }

    /** Told the progress where the user lets go. */
    public void setOnStopTracking(kotlin.jvm.functions.Function1<? super Float, ?> listener) {
        onStopTracking = listener;
    }

    /** Dragging along the wave moves the progress to the touched point. */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        if (getWidth() == 0) {
            return false;
        }
        float touched = Math.max(0f, Math.min(100f, event.getX() * 100f / getWidth()));
        switch (event.getActionMasked()) {
            case android.view.MotionEvent.ACTION_DOWN:
                if (onStartTracking != null) {
                    onStartTracking.invoke(touched);
                }
                moveProgress(touched);
                return true;
            case android.view.MotionEvent.ACTION_MOVE:
                moveProgress(touched);
                return true;
            case android.view.MotionEvent.ACTION_UP:
            case android.view.MotionEvent.ACTION_CANCEL:
                moveProgress(touched);
                if (onStopTracking != null) {
                    onStopTracking.invoke(progress);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveProgress(float value) {
        setProgress(value);
        if (onProgressChanged != null) {
            onProgressChanged.invoke(progress, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (rawData.length == 0 || width == 0) {
            return;
        }
        int bars = Math.max(1, width / 6);
        float barWidth = (float) width / bars;
        float played = width * progress / 100f;
        for (int i = 0; i < bars; i++) {
            int index = (int) ((long) i * rawData.length / bars);
            float level = Math.abs(rawData[index]) / 128f;
            float barHeight = Math.max(2f, level * height);
            float left = i * barWidth;
            float top = (height - barHeight) / 2f;
            canvas.drawRect(left, top, left + barWidth * 0.7f, top + barHeight, left < played ? progressPaint : wavePaint);
        }
    }
}
