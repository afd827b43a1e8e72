/*
 * Small stand-in written for this project for the afzkl ColorPickerView library, which no
 * package registry serves. It has only the members the app calls (setColor,
 * setOnColorChangedListener, OnColorChangedListener) plus the constructor layouts inflate.
 *
 * The view draws a saturation/value square on the left and a vertical hue bar on the right.
 * Touching or dragging in either area changes the colour and reports it to the listener.
 */
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private static final int AREA_NONE = 0, AREA_SV = 1, AREA_HUE = 2;

    private final float density;
    private final float[] hsv = {0f, 1f, 1f};
    private final RectF svRect = new RectF();
    private final RectF hueRect = new RectF();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Shader valueShader, hueShader;
    private OnColorChangedListener listener;
    private int touchArea = AREA_NONE;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
    }

    /** Shows the given colour; the listener is not called. Alpha is ignored. */
    public void setColor(int color) {
        // Alpha is dropped here, and HSVToColor(float[]) always gives alpha 255, so this stub
        // reports only opaque colours. The library keeps the alpha of the colour it is given.
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap_content falls back to a 260dp x 200dp picker.
        int w = resolveSize((int) (260 * density), widthMeasureSpec);
        int h = resolveSize((int) (200 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float gap = 12 * density;
        float left = getPaddingLeft() + gap / 2, top = getPaddingTop() + gap / 2;
        float right = w - getPaddingRight() - gap / 2, bottom = h - getPaddingBottom() - gap / 2;
        float hueWidth = 28 * density;
        hueRect.set(right - hueWidth, top, right, bottom);
        svRect.set(left, top, hueRect.left - gap, bottom);

        valueShader = new LinearGradient(0, svRect.top, 0, svRect.bottom,
                Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP);
        // Hue runs from 0 at the top to 360 at the bottom.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[] {i * 60f % 360f, 1f, 1f});
        }
        hueShader = new LinearGradient(0, hueRect.top, 0, hueRect.bottom,
                hues, null, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int pureHue = Color.HSVToColor(new float[] {hsv[0], 1f, 1f});

        // Saturation grows to the right, value drops downwards.
        fillPaint.setShader(new LinearGradient(svRect.left, 0, svRect.right, 0,
                Color.WHITE, pureHue, Shader.TileMode.CLAMP));
        canvas.drawRect(svRect, fillPaint);
        fillPaint.setShader(valueShader);
        canvas.drawRect(svRect, fillPaint);
        fillPaint.setShader(hueShader);
        canvas.drawRect(hueRect, fillPaint);
        fillPaint.setShader(null);

        // Markers: a ring on the saturation/value square and a bar across the hue strip.
        markerPaint.setColor(hsv[2] > 0.5f && hsv[1] < 0.5f ? Color.BLACK : Color.WHITE);
        float x = svRect.left + hsv[1] * svRect.width();
        float y = svRect.top + (1f - hsv[2]) * svRect.height();
        canvas.drawCircle(x, y, 7 * density, markerPaint);
        markerPaint.setColor(Color.WHITE);
        float hy = hueRect.top + hsv[0] / 360f * hueRect.height();
        canvas.drawRect(hueRect.left - density, hy - 2 * density,
                hueRect.right + density, hy + 2 * density, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchArea = x >= (svRect.right + hueRect.left) / 2 ? AREA_HUE : AREA_SV;
            // Keep a surrounding ViewPager or ScrollView from taking the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
            touchArea = AREA_NONE;
            return true;
        } else if (action != MotionEvent.ACTION_MOVE || touchArea == AREA_NONE) {
            return true;
        }

        if (touchArea == AREA_HUE) {
            hsv[0] = Math.min(359.9f, 360f * clamp((y - hueRect.top) / hueRect.height()));
        } else {
            hsv[1] = clamp((x - svRect.left) / svRect.width());
            hsv[2] = 1f - clamp((y - svRect.top) / svRect.height());
        }
        invalidate();
        if (listener != null) {
            listener.onColorChanged(Color.HSVToColor(hsv));
        }
        return true;
    }

    private static float clamp(float f) {
        return f < 0f ? 0f : (f > 1f ? 1f : f);
    }
}
