// Stand-in for the step indicator library com.badoualy.stepperindicator (not served by any registry):
// draws a row of step circles joined by a line; steps up to the pager's current page are filled.
package com.badoualy.stepperindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class StepperIndicator extends View {
    private static final int DONE_COLOR = 0xFF1565C0;
    private static final int TODO_COLOR = 0xFFBDBDBD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int stepCount = 2;
    private int currentStep;

    public StepperIndicator(Context context) {
        super(context);
    }

    /**
     * The attribute set is only handed to View, so stpi_ attributes written in a layout (step
     * count, colours) have no effect here, while the library's view reads them. The step count
     * stays at 2 until setViewPager or setStepCount changes it.
     */
    public StepperIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Follows the pager: the current step is the pager's current item (clamped to the step count). */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() != null) {
            stepCount = pager.getAdapter().getCount();
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCurrentStep();
            }
        });
        updateCurrentStep();
    }

    public void setStepCount(int stepCount) {
        this.stepCount = Math.max(0, stepCount);
        updateCurrentStep();
        requestLayout();
    }

    private void updateCurrentStep() {
        int item = pager == null ? 0 : pager.getCurrentItem();
        currentStep = Math.max(0, Math.min(item, stepCount - 1));
        invalidate();
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = density();
        int width = Math.round(Math.max(1, stepCount) * 48 * d) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(40 * d) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stepCount <= 0) {
            return;
        }
        float d = density();
        float stroke = 2 * d;
        float radius = Math.min(10 * d, (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - stroke);
        float left = getPaddingLeft() + radius + stroke;
        float right = getWidth() - getPaddingRight() - radius - stroke;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float gap = stepCount > 1 ? (right - left) / (stepCount - 1) : 0;
        float start = stepCount > 1 ? left : (left + right) / 2f;

        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < stepCount - 1; i++) {
            paint.setColor(i < currentStep ? DONE_COLOR : TODO_COLOR);
            canvas.drawLine(start + i * gap + radius, cy, start + (i + 1) * gap - radius, cy, paint);
        }
        for (int i = 0; i < stepCount; i++) {
            boolean done = i <= currentStep;
            paint.setStyle(done ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(done ? DONE_COLOR : TODO_COLOR);
            canvas.drawCircle(start + i * gap, cy, radius, paint);
        }
    }
}
