/*
 * An ImageView drawn with rounded corners (the tray icon and the sticker cells).
 */
package com.chat.sticker.stickermaker.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Clips every draw to a rounded rectangle the size of the view, so whatever drawable the parent
 * class renders loses its square corners.
 */
public class RoundRectCornerImageView extends AppCompatImageView {

    /**
     * Radius in density-independent pixels; onDraw converts it on each draw, so 12 dp becomes 36
     * px on a screen of density 3.0.
     */
    private static final float RADIUS_DP = 12;
    /**
     * Kept as fields and reset on each draw, so onDraw allocates nothing new.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw; drawing the image first would leave its
        // corners square.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
