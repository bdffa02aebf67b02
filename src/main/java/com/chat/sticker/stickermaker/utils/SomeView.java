/*
 * Shows a picture on which the user draws a free-hand path with a finger, once
 * setDynamicOnTouchListener has been called; the path is kept as points in view coordinates.
 */
package com.chat.sticker.stickermaker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SomeView extends View {

    private final Bitmap bitmap;
    /**
     * Touch points in view pixels, truncated to int, kept in touch order.
     */
    private final List<Point> points = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SomeView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
    }

    public void setDynamicOnTouchListener() {
        // Only down and move events add points, so a new touch-down continues the same path and is
        // joined to the last point by a straight line. The listener returns true so that it keeps
        // receiving the move events of the gesture.
        setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                points.add(new Point((int) event.getX(), (int) event.getY()));
                invalidate();
            }
            return true;
        });
    }

    /**
     * Returns the live list, not a copy, so later touches and resetView change what the caller
     * holds.
     */
    public List<Point> getPoints() {
        return points;
    }

    public void resetView() {
        points.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        Path path = new Path();
        // The path is rebuilt from all points on every draw. With a single point it holds only a
        // moveTo, so no line shows.
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
