// Stand-in for CircleProgressView (at.grabner.circleprogress.CircleProgressView), which is not
// served: a view that draws a value out of 100 as an arc on a grey ring, with the rounded value in
// the middle. setValueAnimated moves the arc to the new value over half a second.
package at.grabner.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    /**
     * Fixed at 100 in this stub, unlike the library's view, whose maximum can be changed with
     * setMaxValue and only defaults to 100.
     */
    private static final float MAX_VALUE = 100f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float value;
    private ValueAnimator animator;

    /**
     * The attributes go only to View in this stub. The library's view reads its cpv_ XML
     * attributes here to set its colours, widths and maximum.
     */
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        this.rimPaint.setStyle(Paint.Style.STROKE);
        this.rimPaint.setStrokeWidth(10f * density);
        this.rimPaint.setColor(Color.LTGRAY);
        this.barPaint.setStyle(Paint.Style.STROKE);
        this.barPaint.setStrokeWidth(10f * density);
        this.barPaint.setStrokeCap(Paint.Cap.ROUND);
        this.barPaint.setColor(Color.rgb(0x5B, 0x9B, 0xD5));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(24f * density);
        this.textPaint.setColor(Color.DKGRAY);
    }

    public void setValue(float value) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.value = value;
        this.invalidate();
    }

    public void setValueAnimated(float value) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = ValueAnimator.ofFloat(this.value, value);
        this.animator.setDuration(500L);
        this.animator.addUpdateListener(animation -> {
            this.value = (Float) animation.getAnimatedValue();
            this.invalidate();
        });
        this.animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = this.rimPaint.getStrokeWidth() / 2f;
        float size = Math.min(this.getWidth() - this.getPaddingLeft() - this.getPaddingRight(),
                this.getHeight() - this.getPaddingTop() - this.getPaddingBottom());
        float left = this.getPaddingLeft() + (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight() - size) / 2f;
        float top = this.getPaddingTop() + (this.getHeight() - this.getPaddingTop() - this.getPaddingBottom() - size) / 2f;
        this.bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(this.bounds, 0f, 360f, false, this.rimPaint);
        float sweep = 360f * Math.max(0f, Math.min(this.value, MAX_VALUE)) / MAX_VALUE;
        canvas.drawArc(this.bounds, -90f, sweep, false, this.barPaint);
        float baseline = this.bounds.centerY() - (this.textPaint.descent() + this.textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(Math.round(this.value)), this.bounds.centerX(), baseline, this.textPaint);
    }
}
