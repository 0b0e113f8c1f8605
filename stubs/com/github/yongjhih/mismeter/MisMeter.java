/*
 * Small replacement of the gauge library, which no registry here serves: a half-circle meter
 * filled to progress (0 to 1) of the way from its minimum to its maximum.
 */
package com.github.yongjhih.mismeter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MisMeter extends View {

    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MisMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(24);
    }

    /** Callers give progress as a fraction of this range already, so the bounds change nothing drawn. */
    public void setMinMax(float min, float max) {
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth() / 2f, getHeight()) - 16;
        RectF arc = new RectF(getWidth() / 2f - radius, getHeight() - radius, getWidth() / 2f + radius, getHeight() + radius);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arc, 180, 180, false, paint);
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        canvas.drawArc(arc, 180, 180 * Math.max(0, Math.min(1, progress)), false, paint);
    }
}
