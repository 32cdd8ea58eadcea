/*
 * Provides a frame that can be moved, resized and rotated around a main view that a subclass
 * supplies. The constructor stacks the main view and a white border, both inset by half a control
 * size. It then places four 25dp controls at the frame's corners, each centered on a border
 * corner. One shared touch listener tells the cases apart by view tag: the sticker itself drags,
 * the bottom-right button resizes and the bottom-left button rotates around the sticker's screen
 * center. Delete and flip use their own click listeners, and setControlItemsHidden shows or hides
 * the border and all four controls together.
 */
package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarelio.pdfreader.androidapp.R;

public abstract class StickerView extends FrameLayout {

    public ImageView scaleButton, rotateButton, deleteButton, flipButton;
    public BorderView border;
    /**
     * These hold the sticker's center in screen coordinates; they are set when the rotate button
     * goes down and read on each move.
     */
    public double centerX, centerY;
    public float dragStartX = 0;
    public float dragStartY = 0;

    /**
     * Last raw pointer position while dragging; it stays -1 until the first down event records a
     * real one.
     */
    public float lastTouchX = -1, lastTouchY = -1;
    public float currentRawX = -1, currentRawY = -1;
    /**
     * Raw pointer position where a rotate gesture started, recorded on down.
     */
    public float scaleStartX = -1, scaleStartY = -1;

    public StickerView(Context context) {
        super(context);

        border = new BorderView(context);
        scaleButton = new ImageView(context);
        rotateButton = new ImageView(context);
        deleteButton = new ImageView(context);
        flipButton = new ImageView(context);
        rotateButton.setImageResource(R.drawable.event_sticker_rotate);
        scaleButton.setImageResource(R.drawable.event_sticker_resize);
        deleteButton.setImageResource(R.drawable.event_sticker_cancel);
        flipButton.setImageResource(R.drawable.event_sticker_flip);

        setTag("DraggableViewGroup");
        border.setTag("iv_border");
        rotateButton.setTag("iv_resize");
        scaleButton.setTag("iv_scale");
        deleteButton.setTag("iv_delete");
        flipButton.setTag("iv_flip");

        // Half a control's size, so the inset main view and border run through the controls'
        // centers. At 480 dpi a 25dp control is 75 px and this margin is 37 px.
        int borderMargin = (dpToPx(25f, getContext()) / 2);
        // Starting square size of 100dp, which is 300 px at 480 dpi.
        int layoutSize = dpToPx(100f, getContext());

        //set view group layout params
        FrameLayout.LayoutParams viewGroupParam = new FrameLayout.LayoutParams(layoutSize, layoutSize);
        viewGroupParam.gravity = Gravity.CENTER;

        //set main view layout params
        FrameLayout.LayoutParams viewMainLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        viewMainLayoutParams.setMargins(borderMargin, borderMargin, borderMargin, borderMargin);
        //set border view layout params
        FrameLayout.LayoutParams borderParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        borderParam.setMargins(borderMargin, borderMargin, borderMargin, borderMargin);

        //set scale button layout params
        FrameLayout.LayoutParams scaleParam = new FrameLayout.LayoutParams(dpToPx(25f, getContext()), dpToPx(25f, getContext()));
        scaleParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        //set delete button layout params
        FrameLayout.LayoutParams deleteParam = new FrameLayout.LayoutParams(dpToPx(25f, getContext()), dpToPx(25f, getContext()));
        deleteParam.gravity = Gravity.TOP | Gravity.RIGHT;

        //set flip button layout params
        FrameLayout.LayoutParams flipParam = new FrameLayout.LayoutParams(dpToPx(25f, getContext()), dpToPx(25f, getContext()));
        flipParam.gravity = Gravity.TOP | Gravity.LEFT;

        //set rotate button layout params
        FrameLayout.LayoutParams rotateParam = new FrameLayout.LayoutParams(dpToPx(25f, getContext()), dpToPx(25f, getContext()));
        rotateParam.gravity = Gravity.BOTTOM | Gravity.LEFT;

        //apply layout params to respecting views
        setLayoutParams(viewGroupParam);
        // getMainView is called inside this superclass constructor, before any subclass field
        // initializer runs, so an override must not rely on such fields. The order of addView sets
        // drawing order: main view at the bottom, border over it, controls on top.
        addView(this.getMainView(), viewMainLayoutParams);
        addView(this.border, borderParam);
        addView(scaleButton, scaleParam);
        addView(deleteButton, deleteParam);
        addView(flipButton, flipParam);
        addView(rotateButton, rotateParam);

        setX(getX());
        setY(getY());

        // Dragging, resizing and rotating share this one listener, which tells them apart by the
        // tags set above; the sticker's own tag selects dragging.
        setOnTouchListener(touchListener);
        rotateButton.setOnTouchListener(touchListener);
        scaleButton.setOnTouchListener(touchListener);
        deleteButton.setOnClickListener(new StickerDeleteListener(this));
        flipButton.setOnClickListener(new StickerFlipListener(this));
    }

    /**
     * Scales by densityDpi over 160 and truncates toward zero; 25dp at 240 dpi is 37.5, which
     * becomes 37 px.
     */
    public static int dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        return (int) ((float) dp * (density / 160f));
    }


    public View getImageViewFlip() {
        return flipButton;
    }

    public abstract View getMainView();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public class BorderView extends View {

        public BorderView(Context context) {
            super(context);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The cast to FrameLayout parameters holds because addView gave the border FrameLayout
            // params.
            LayoutParams params = (LayoutParams) getLayoutParams();
            Log.v("com.knef.stickerView", "params.leftMargin: " + params.leftMargin);
            Rect rect = new Rect();
            // With no frame padding, getLeft equals the left margin, so the rect runs from 0 to
            // the view's own width in its canvas. In a 300 px sticker with 37 px margins, the
            // border spans 37 to 263 in its parent, and the rect spans 0 to 226.
            rect.left = getLeft() - params.leftMargin;
            rect.top = getTop() - params.topMargin;
            rect.right = getRight() - params.rightMargin;
            rect.bottom = getBottom() - params.bottomMargin;
            Paint paint = new Paint();
            paint.setStrokeWidth(4);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);

            canvas.drawRect(rect, paint);
        }
    }

    /**
     * INVISIBLE keeps the controls' layout space, so hiding them does not move or resize the main
     * view.
     */
    public void setControlItemsHidden(boolean isHidden) {
        int visibility = View.VISIBLE;
        if (isHidden) {
            visibility = View.INVISIBLE;
            border.setVisibility(View.INVISIBLE);
        } else {
            border.setVisibility(View.VISIBLE);
        }
        rotateButton.setVisibility(visibility);
        scaleButton.setVisibility(visibility);
        deleteButton.setVisibility(visibility);
        flipButton.setVisibility(visibility);


    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // getTag is dereferenced directly, so every view given this listener must carry a tag;
            // the constructor tags all three.
            if (view.getTag().equals("DraggableViewGroup")) {
                switch (motionEvent.getAction()) {
                    // Pressing the sticker shows its controls and raises it above its siblings;
                    // the break falls to the end of the branch, which records the starting raw
                    // position.
                    case MotionEvent.ACTION_DOWN:
                        Log.e("VIEW", " : " + view.getId());
                        setControlItemsHidden(false);
                        StickerView.this.bringToFront();
                        invalidate();
                        Log.v("com.knef.stickerView", "sticker view action down");

                        break;
                    // Up returns before the stored position is updated; the next down overwrites
                    // it anyway.
                    case MotionEvent.ACTION_UP:
                        setControlItemsHidden(false);
                        Log.v("com.knef.stickerView", "sticker view action up");
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        setControlItemsHidden(false);
                        Log.v("com.knef.stickerView", "sticker view action move");
                        // Moves the sticker by the raw change since the last event: a pointer
                        // going from x 200 to x 215 shifts the sticker 15 px right.
                        float offsetX = motionEvent.getRawX() - lastTouchX;
                        float offsetY = motionEvent.getRawY() - lastTouchY;
                        StickerView.this.setX(StickerView.this.getX() + offsetX);
                        StickerView.this.setY(StickerView.this.getY() + offsetY);
                        break;
                    // Other actions, such as cancel, are consumed without moving the sticker or
                    // updating the position.
                    default:
                        return true;
                }
                lastTouchX = motionEvent.getRawX();
                lastTouchY = motionEvent.getRawY();
            } else if (view.getTag().equals("iv_scale")) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        break;

                    // getX and getY here are relative to the scale button, so each move grows the
                    // sticker by the pointer's offset inside the button. A width of 300 with a
                    // touch at x 12 gives 312, and a touch left of the button shrinks it.
                    case MotionEvent.ACTION_MOVE:
                        int width = getLayoutParams().width;
                        int height = getLayoutParams().height;
                        int newWidth = (int) (motionEvent.getX() + width);
                        int newHeight = (int) (motionEvent.getY() + height);
                        // Each side is kept at 100 px or more, whatever the screen density.
                        if (newWidth < 100) {
                            newWidth = 100;
                        }
                        if (newHeight < 100) {
                            newHeight = 100;
                        }
                        Log.e("cordinate", " : " + newWidth + " : " + newHeight);
                        // This edits the existing params object and then requests layout, so the
                        // new size takes effect without new params being set.
                        getLayoutParams().width = newWidth;
                        getLayoutParams().height = newHeight;
                        StickerView.this.postInvalidate();
                        StickerView.this.requestLayout();

                        break;

                    case MotionEvent.ACTION_UP:
                        Log.v("com.knef.stickerView", "iv_scale action up");

                        break;
                }
            }else if(view.getTag().equals("iv_resize")){
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.v("com.knef.stickerView", "iv_scale action down");


                        //get the location in the parent
                        int[] location = new int[2];
                        location[0] = (int) getX();
                        location[1] = (int) getY();

                        //record scale start coordinates
                        scaleStartX = motionEvent.getRawX();
                        scaleStartY = motionEvent.getRawY();
                        // Record initial width and height
                        int initialWidth = getLayoutParams().width;
                        int initialHeight = getLayoutParams().height;

                        // Record initial touch coordinates in screen coordinates
                        dragStartX = motionEvent.getRawX();
                        dragStartY = motionEvent.getRawY();

                        // Only the parent's own offset is added to the sticker's position, not
                        // that of any further ancestors.
                        centerX = getX() +  ((View)getParent()).getX() + ((float)getWidth()) / (float)2;

                        //rawY is given in screen coordinates, so the status bar height is added to the center
                        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                        double statusBarHeight = 0;
                        // If the dimension is not found, the id is 0 and the status bar height
                        // stays 0.
                        if(statusBarHeightId > 0) {
                            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
                        }
                        centerY = getY() + ((View)getParent()).getY() + statusBarHeight + ((float)getHeight()) / (double)2;
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        Log.v("com.knef.stickerView", "iv_scale action move");
                        currentRawX =  motionEvent.getRawX();
                        currentRawY =  motionEvent.getRawY();

                        double touchVectorDirectionAngle = Math.atan2(motionEvent.getRawY() - scaleStartY, motionEvent.getRawX() - scaleStartX);
                        double centerCornerVectorDirectionAngle = Math.atan2(scaleStartY - centerY, scaleStartX - centerX);
                        double angle_diff = Math.abs(touchVectorDirectionAngle - centerCornerVectorDirectionAngle);
                        Log.v("com.knef.stickerView", "angle_diff: " + (angle_diff*180/Math.PI));



                        // Pointer angle around the center, in degrees, with y growing downward: a
                        // touch below and to the left, at dx -100 and dy 100, gives 135.
                        double angle = (Math.atan2(motionEvent.getRawY() - centerY, motionEvent.getRawX() - centerX) * 180 / Math.PI);
                        Log.v("com.knef.stickerView", "log angle: " + angle);

                        // Subtracting 135 makes the bottom-left resting spot of the rotate button
                        // mean no rotation. The 135 example gives 0, and a touch straight below
                        // the center, which is 90, tilts the sticker to -45 degrees.
                        setRotation((float)angle - 135.0f);

                        Log.v("com.knef.stickerView", "getRotation(): " + getRotation());
                        postInvalidate();
                        requestLayout();

                        break;

                    case MotionEvent.ACTION_UP:
                        Log.v("com.knef.stickerView", "iv_scale action up");

                        break;
                }
                // The rotate button consumes all its events, including the down that returns early
                // above.
                return true;
            }
            // The drag and scale branches also consume their events, so views behind the sticker
            // never receive them.
            return true;
        }
    };

}
