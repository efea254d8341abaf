// Stand-in for Crystal Range Seekbar (com.crystal:crystalrangeseekbar), which no registry serves here:
// a bar with two thumbs that select a range between a minimum and a maximum value. Subclasses draw
// the bar and its highlighted span by overriding drawBar and drawHighlightBar.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

/**
 * Draws a two-thumb range bar and reports the selected range to one listener: apply() places the
 * thumbs at the start values, and each touch moves the nearer thumb and reports the new range.
 */
public class CrystalRangeSeekbar extends View {
    private static final int NO_THUMB = 0;
    private static final int MIN_THUMB = 1;
    private static final int MAX_THUMB = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final float density;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    private int pressedThumb = NO_THUMB;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null, 0);
    }

    /**
     * Unlike the library, which reads values, colours and sizes from its XML attributes, this stub
     * ignores attrs. The bar keeps 0 to 100, fixed colours and a 24 dp thumb unless the setters
     * change them.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Unlike the library, whose setters return the bar so calls can be chained, these setters
     * return nothing in this stub.
     */
    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
    }

    public void setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
    }

    /** Puts the thumbs at the start values, kept inside the range and in order, and reports them. */
    public void apply() {
        selectedMin = clamp(minStartValue);
        selectedMax = Math.max(selectedMin, clamp(maxStartValue));
        notifyRange();
        invalidate();
    }

    /** The listener hears the current range at once, then each change. */
    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        notifyRange();
    }

    public Number getSelectedMinValue() {
        return selectedMin;
    }

    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    protected float getThumbWidth() {
        return 24 * density;
    }

    /** The bar runs from half a thumb in from the left edge to half a thumb in from the right. */
    protected float getBarPadding() {
        return getThumbWidth() / 2;
    }

    protected float getBarHeight() {
        return 4 * density;
    }

    protected float getCornerRadius() {
        return getBarHeight() / 2;
    }

    /** Sets rect to the bar, centred in the view's height, and draws it. */
    protected void drawBar(Canvas canvas, Paint paint, RectF rect) {
        float barHeight = getBarHeight();
        rect.left = getBarPadding();
        rect.top = (getHeight() - barHeight) / 2;
        rect.right = getWidth() - getBarPadding();
        rect.bottom = (getHeight() + barHeight) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFC8C8C8);
        canvas.drawRoundRect(rect, getCornerRadius(), getCornerRadius(), paint);
    }

    /** Narrows rect, which holds the bar, to the selected span and draws it. */
    protected void drawHighlightBar(Canvas canvas, Paint paint, RectF rect) {
        rect.left = positionOf(selectedMin);
        rect.right = positionOf(selectedMax);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF2E7D32);
        canvas.drawRoundRect(rect, getCornerRadius(), getCornerRadius(), paint);
    }

    private void drawThumb(Canvas canvas, float value, boolean pressed) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pressed ? 0xFF1B5E20 : 0xFF2E7D32);
        canvas.drawCircle(positionOf(value), getHeight() / 2f, getThumbWidth() / 2, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(getThumbWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBar(canvas, paint, bar);
        drawHighlightBar(canvas, paint, bar);
        drawThumb(canvas, selectedMin, pressedThumb == MIN_THUMB);
        drawThumb(canvas, selectedMax, pressedThumb == MAX_THUMB);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb follows the finger; on a tie the one that can move that way does.
                float toMin = Math.abs(event.getX() - positionOf(selectedMin));
                float toMax = Math.abs(event.getX() - positionOf(selectedMax));
                boolean towardsMax = toMin == toMax ? event.getX() > positionOf(selectedMax) : toMax < toMin;
                pressedThumb = towardsMax ? MAX_THUMB : MIN_THUMB;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                moveThumb(event.getX());
                pressedThumb = NO_THUMB;
                invalidate();
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = NO_THUMB;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = valueAt(x);
        if (pressedThumb == MIN_THUMB) {
            selectedMin = Math.min(value, selectedMax);
        } else if (pressedThumb == MAX_THUMB) {
            selectedMax = Math.max(value, selectedMin);
        } else {
            return;
        }
        notifyRange();
        invalidate();
    }

    private void notifyRange() {
        if (listener != null) {
            listener.valueChanged(selectedMin, selectedMax);
        }
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float positionOf(float value) {
        float span = maxValue - minValue;
        float fraction = span == 0 ? 0 : (value - minValue) / span;
        return getBarPadding() + fraction * (getWidth() - 2 * getBarPadding());
    }

    private float valueAt(float x) {
        float track = getWidth() - 2 * getBarPadding();
        float fraction = track <= 0 ? 0 : (x - getBarPadding()) / track;
        return minValue + Math.max(0, Math.min(1, fraction)) * (maxValue - minValue);
    }
}
