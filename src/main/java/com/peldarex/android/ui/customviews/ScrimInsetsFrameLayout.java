/*
 * A FrameLayout that records the system window insets it receives and paints a drawable over the
 * four inset bands (top, bottom, left and right) on top of its children. The drawable comes from
 * the first attribute of the ScrimInsetsFrameLayout styleable. fitSystemWindows stores a copy of
 * the insets, turns drawing on only when a drawable exists, and schedules a redraw; draw then
 * fills the bands. The drawable's callback points at this view only while the view is attached to
 * a window.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.peldarex.android.R;

public class ScrimInsetsFrameLayout extends FrameLayout {

    /**
     * Painted into each inset band; when the attribute is absent this stays null, which keeps
     * drawing switched off.
     */
    private Drawable scrimDrawable;
    /**
     * Copy of the last insets passed to fitSystemWindows; null until the first call, so draw
     * paints no bands before then.
     */
    private Rect insets;
    /**
     * Reused for each of the four bands, so draw allocates no new Rect per frame.
     */
    private Rect scrimBounds;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
        this.scrimBounds = new Rect();
        this.initAttributes(context, null, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scrimBounds = new Rect();
        this.initAttributes(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.scrimBounds = new Rect();
        this.initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrimInsetsFrameLayout, defStyle, 0);
        if (typedArray != null) {
            this.scrimDrawable = typedArray.getDrawable(0);
            typedArray.recycle();
            // Drawing stays off until insets arrive; fitSystemWindows turns it back on if a
            // drawable is set.
            this.setWillNotDraw(true);
        }

    }

    @Override
    protected boolean fitSystemWindows(Rect rect) {
        // Copied so that later changes to the caller's Rect do not alter the stored insets.
        this.insets = new Rect(rect);
        this.setWillNotDraw(this.scrimDrawable == null);
        ViewCompat.postInvalidateOnAnimation(this);
        // Returning true consumes the insets, so they are not applied to the children as padding.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        if (this.insets != null && this.scrimDrawable != null) {
            int saveCount = canvas.save();
            // Scrolling shifts the canvas content; translating by the scroll offset keeps the
            // bands pinned to the visible edges.
            canvas.translate((float) this.getScrollX(), (float) this.getScrollY());
            this.scrimBounds.set(0, 0, width, this.insets.top);
            this.scrimDrawable.setBounds(this.scrimBounds);
            this.scrimDrawable.draw(canvas);
            this.scrimBounds.set(0, height - this.insets.bottom, width, height);
            this.scrimDrawable.setBounds(this.scrimBounds);
            this.scrimDrawable.draw(canvas);
            // Side bands run only between the top and bottom bands, so corners are painted once;
            // e.g. height 1000, top 50 and bottom 100 give a left band from row 50 to row 900.
            this.scrimBounds.set(0, this.insets.top, this.insets.left, height - this.insets.bottom);
            this.scrimDrawable.setBounds(this.scrimBounds);
            this.scrimDrawable.draw(canvas);
            this.scrimBounds.set(width - this.insets.right, this.insets.top, width, height - this.insets.bottom);
            this.scrimDrawable.setBounds(this.scrimBounds);
            this.scrimDrawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.scrimDrawable != null) {
            // Lets the drawable invalidate this view, so animated or state-changing drawables can
            // request redraws.
            this.scrimDrawable.setCallback(this);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.scrimDrawable != null) {
            this.scrimDrawable.setCallback(null);
        }

    }

}
