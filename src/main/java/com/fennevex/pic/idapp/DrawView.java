/*
 * Collects finger strokes into one Path, which a press starts and each move extends with a line,
 * and onDraw strokes it with the Paint set by changeColour and changeWidth.
 */
package com.fennevex.pic.idapp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: the finger's strokes drawn as lines on a transparent view.
 */
public class DrawView extends View {
    // changeColour takes an index into these
    private static final int[] PALETTE = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY,
            Color.WHITE, Color.RED, Color.GREEN, Color.BLUE};
    /**
     * Set by the first move, not by a press alone, so it shows some line was drawn.
     */
    public boolean touch;
    private final Paint paint = new Paint();
    private final Path path = new Path();

    public DrawView(Context context) {
        super(context);
        // Stroke style makes the path draw as lines rather than a filled shape.
        paint.setStyle(Paint.Style.STROKE);
    }

    public void changeColour(int colour) {
        // Indices outside 0 to 7 throw ArrayIndexOutOfBoundsException.
        paint.setColor(PALETTE[colour]);
    }

    public void changeWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void clearPoints() {
        path.reset();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            path.moveTo(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            path.lineTo(event.getX(), event.getY());
            touch = true;
            invalidate();
        }
        // Returning true claims the gesture so later move events reach this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
