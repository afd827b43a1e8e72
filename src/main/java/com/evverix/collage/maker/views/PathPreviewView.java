/*
 * Draws a path as an outline: setPath stores the path and sets the paint to a white 3-pixel stroke
 * with no path effect, and onDraw strokes that path onto the canvas.
 */
package com.evverix.collage.maker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class PathPreviewView extends View {
    private Path path;
    private Paint paint = new Paint();

    public PathPreviewView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    public void setPath(Path p) {
        path = p;
        paint.setStrokeWidth(3F);
        paint.setPathEffect(null);
        paint.setColor(Color.WHITE);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
    }
}
