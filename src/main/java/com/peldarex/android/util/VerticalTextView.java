/*
 * A TextView drawn turned a quarter turn. Measuring swaps width and height so the view takes the
 * rotated size, and drawing rotates the canvas before painting the text layout.
 */
package com.peldarex.android.util;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {

    /**
     * Fixed at construction; true unless the vertical gravity from the attributes was BOTTOM.
     */
    public final boolean rotatedClockwise;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Bottom gravity draws the text rotated counter-clockwise, anchored at the top
        int gravity = getGravity();
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            // For example, BOTTOM|CENTER_HORIZONTAL becomes TOP|CENTER_HORIZONTAL and is drawn
            // counter-clockwise.
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            rotatedClockwise = false;
        } else {
            rotatedClockwise = true;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lays out with the specs swapped, then swaps the result, so text measured 200 wide and 40
        // high gives a view 40 wide and 200 high.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        // Colour and state go onto the paint here because the text is drawn straight from the
        // Layout, not through super.onDraw.
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        canvas.save();

        // Clockwise turns at the right edge so the text runs downward; otherwise it turns at the
        // bottom edge and runs upward.
        if (rotatedClockwise) {
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

        getLayout().draw(canvas);
        canvas.restore();
    }

}
