package com.peldarex.android.userprofile;


import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.peldarex.android.R;

/**
 * Custom View used to draw a circle composed of different arcs that represent different profile steps.<br/>
 * Each new completed step will be marked with the progress color specified to this View.
 */
public class ProfileCompletionProgressView extends View {

    /**
     * Full opacity. setTotalSteps divides it into alphaStep, so each completed arc is drawn a
     * little more opaque than the one before.
     */
    public int            alpha;
    public int            alphaStep;
    public RectF          arcBounds;
    public int            centerX;
    public int            centerY;
    public Drawable       checkDrawable;
    public int            completedSteps;
    public Rect           circleBounds;
    public boolean        complete;
    public Paint          progressPaint;
    public Paint          borderPaint;
    public Paint          whitePaint;
    public int            innerRadius;
    public int            outerRadius;
    public float          startAngle   = 270.0f;
    public float          sweepAngle;
    public Paint          textPaint;
    public String         text         = "99%";
    public Rect           textBounds;
    /**
     * Starts at 1 so that 360 / totalSteps in onDraw cannot divide by zero before setTotalSteps
     * runs.
     */
    public int            totalSteps   = 1;
    public boolean        showText     = true;

    public ProfileCompletionProgressView(Context context) {

        super(context);

        alpha = 255;

        arcBounds = new RectF();
        circleBounds = new Rect();
        textBounds = new Rect();
        complete = false;

        if (!this.isInEditMode()) {

            // Uses the same default colors that loadAttributes falls back to when the attributes
            // are absent.
            initPaints(ContextCompat.getColor(getContext(), R.color.peldarex_green), Color.LTGRAY);
            checkDrawable = ContextCompat.getDrawable(getContext(), R.drawable.complete_circle);
        }
    }

    public ProfileCompletionProgressView(Context context, AttributeSet attrs) {

        super(context, attrs);

        alpha = 255;

        arcBounds = new RectF();
        circleBounds = new Rect();
        textBounds = new Rect();
        complete = false;

        // Edit mode skips the attribute and paint setup. onSizeChanged relies on that setup, so it
        // skips its work in the same case.
        if (!isInEditMode()) {

            loadAttributes(attrs);
        }
    }

    public ProfileCompletionProgressView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        alpha = 255;

        arcBounds = new RectF();
        circleBounds = new Rect();
        textBounds = new Rect();
        complete = false;

        if (!isInEditMode()) {

            loadAttributes(attrs);
        }
    }

    public final void loadAttributes(AttributeSet attrs) {

        int progressColor;
        int borderColor;

        // Indexes 0, 1 and 2 below are positions in the com.peldarex.android.R.styleable.ProfileCompletionProgressView
        // array, so they must follow its order.
        TypedArray set = getContext().getTheme().obtainStyledAttributes(attrs,
                                                                        com.peldarex.android.R.styleable.ProfileCompletionProgressView,
                                                                        0,
                                                                        0);

        try {

            checkDrawable = set.getDrawable(0);
            borderColor = set.getColor(1, Color.LTGRAY);
            progressColor = set.getColor(2, ContextCompat.getColor(getContext(), R.color.peldarex_green));

        } finally {

            // The TypedArray is recycled even if a read throws. The values are copied into locals
            // before that happens.
            set.recycle();
        }

        // Falls back to the bundled complete_circle drawable when no check drawable is given in
        // the attributes.
        if (checkDrawable == null) {

            checkDrawable = ContextCompat.getDrawable(getContext(), R.drawable.complete_circle);
        }

        initPaints(progressColor, borderColor);
    }

    /**
     * Shrinks the size by a quarter until the text is no wider than circleBounds, e.g. 132, 99,
     * 74, 55. circleBounds must already be set, and textPaint is left at the last size it tried.
     */
    public final int fitTextSize(final int textSize, final String text) {

        textPaint.setTextSize((float) textSize);
        return textPaint.measureText(text) > circleBounds.width()
               ? fitTextSize((int) (textSize * 0.75f), text)
               : textSize;
    }

    public final void initPaints(int progressColor, int borderColor) {

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setAlpha(0);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);

        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.WHITE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(progressColor);
        textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.item_like_text_size));
    }

    /**
     * Arcs start at 270 degrees (the top) and run clockwise. A white arc under each one stops the
     * translucent color from blending with the gray border. The last completed arc also absorbs
     * the rounding gap: with 7 steps, sweep is 51, 7 * 51 = 357, so that arc spans 54. This
     * overwrites sweepAngle, which is why it is recomputed at the end.
     */
    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // draw the whole border circle
        canvas.drawCircle((float) centerX, (float) centerY, outerRadius, borderPaint);

        // draw each completed step arc
        for (int i = 0; i < completedSteps; i++) {

            // calculate the start angle of the i+1 step
            startAngle = 270.0f + (sweepAngle * i);

            // if we are the last step -> draw the arc as complete
            // checking it may end in a point where the last entered step
            // may not extend to the point where the first one starts
            if (i == completedSteps - 1) {

                // draw an extra sweepAngle so that on the following step we fill the gap
                sweepAngle = (360.0f - (sweepAngle * totalSteps)) + sweepAngle;
            }

            // draw a white arc (which will always have a 100% alpha)
            canvas.drawArc(arcBounds, startAngle, sweepAngle, true, whitePaint);

            // set this arc view (progressview) alpha
            progressPaint.setAlpha(progressPaint.getAlpha() + alphaStep);
            // The alpha starts at 0 and is reset to 0 at the end of onDraw, so arc i gets (i
            // + 1) * alphaStep, e.g. 63, 126, 189, 252 with 4 steps.
            canvas.drawArc(arcBounds, startAngle, sweepAngle, true, progressPaint);
        }

        // draw the circle with the white color on top to achieve the "border look"
        canvas.drawCircle((float) centerX, (float) centerY, innerRadius, whitePaint);

        // draw the drawable on top of the circle to display the complete state
        if (complete) {

            checkDrawable.draw(canvas);

        } else if (showText) {

            // draw the text
            canvas.drawText(text,
                            circleBounds.centerX() - (textBounds.width() / 2),
                            circleBounds.centerY() + (textBounds.height() / 2),
                            textPaint);

        }

        // reset values
        startAngle = 270.0f;
        // Integer division, so 360 / 7 gives 51. This restores the per-step sweep that the last
        // arc overwrote.
        sweepAngle = (360 / totalSteps);

        // reset this view (progressview) alpha
        progressPaint.setAlpha(0);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // Only a Bundle made by onSaveInstanceState is unpacked. The view's own state stored under
        // EXTRA_STATE is passed on to super.
        if (state instanceof Bundle) {

            Bundle bundle = (Bundle) state;

            // get total steps
            setTotalSteps(bundle.getInt("EXTRA_TOTAL_STEPS"));

            // get completed steps
            setCompletedSteps(bundle.getInt("EXTRA_COMPLETED_STEPS"));

            state = bundle.getParcelable("EXTRA_STATE");
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {

        // Save the needed state variables
        Bundle bundle = new Bundle();

        // default state
        bundle.putParcelable("EXTRA_STATE", super.onSaveInstanceState());

        // completed steps
        bundle.putInt("EXTRA_COMPLETED_STEPS", completedSteps);

        // total steps
        bundle.putInt("EXTRA_TOTAL_STEPS", totalSteps);

        return bundle;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        // Only width is used for both axes, so the circle is laid out in a w-by-w square whatever
        // the height.
        if (!isInEditMode()) {

            // set the bounds for the arc
            arcBounds.set(0, 0, w, w);

            // calculate the inner radius and the outer one
            innerRadius = w / 4;
            outerRadius = w / 2;

            // calculate the x and the y using the full width/height since we are dealing with a circle
            centerX = w / 2;
            centerY = w / 2;

            // limit the checkDrawableBounds
            circleBounds.set((int) (1.25f * innerRadius),
                             (int) (1.25f * innerRadius),
                             w - (int) (1.25f * innerRadius),
                             w - (int) (1.25f * innerRadius));

            // circleBounds is inset by 1.25 inner radii on each side: w = 400 gives innerRadius
            // 100 and bounds 125..275, inside the white inner circle spanning 100..300.
            checkDrawable.setBounds(circleBounds);

            // text
            textPaint.setTextSize(fitTextSize(132, text));
            // Measured after the size is final, because onDraw centers the text using textBounds.
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
        }
    }

    public void setCompletedSteps(int completedSteps) {

        // The percentage truncates rather than rounds, e.g. 2 of 3 steps gives 66%.
        this.completedSteps = completedSteps;
        // calculate text
        text = Integer.toString((int) ((completedSteps / (float) totalSteps) * 100f)) + "%";

        // recalculate bounds
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // Once true, complete stays true. No method here sets it back to false.
        if (this.completedSteps == totalSteps) {

            complete = true;
        }

        invalidate();
        requestLayout();
    }

    /**
     * Call this before setCompletedSteps, which uses totalSteps for the percentage and the
     * completion check.
     */
    public void setTotalSteps(int totalSteps) {

        // validate totalSteps
        totalSteps = Math.max(totalSteps, 1);

        // Clamped to at least 1, so the divisions here and in onDraw never divide by zero. 4 steps
        // give alphaStep 63 and sweepAngle 90.
        this.totalSteps = totalSteps;

        // alpha increment of each step
        alphaStep = alpha / totalSteps;

        // calculate the sweep angle of each step
        sweepAngle = (360 / totalSteps);
    }
}
