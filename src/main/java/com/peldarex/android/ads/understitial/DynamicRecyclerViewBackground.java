/*
 * Paints two off-white filled rectangles, topRect and bottomRect, behind its children, and keeps
 * them across saved state. init reads the default display size once at construction. resetRects
 * then stretches both rectangles over that full size and asks for a redraw. Both rectangles are
 * public, so other code can replace them. onDraw paints whatever they hold on each pass and skips
 * a null one.
 */
package com.peldarex.android.ads.understitial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.peldarex.android.R;
import com.peldarex.android.utils.ClassLoggers;

public class DynamicRecyclerViewBackground extends FrameLayout {
    private ClassLoggers.ClassLogger logger = ClassLoggers.getLogger(getClass());
    private Paint backgroundPaint;
    public Rect bottomRect;
    public int screenHeight;
    public int screenWidth;
    public Rect topRect;

    public DynamicRecyclerViewBackground(Context context) {
        super(context);
        init();
    }

    public DynamicRecyclerViewBackground(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public DynamicRecyclerViewBackground(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        // FrameLayout skips onDraw by default, so without this line the rectangles would never be
        // painted.
        setWillNotDraw(false);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.off_white));
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        // The size is read only here, so screenWidth and screenHeight keep their construction
        // values after a rotation or resize.
        Display defaultDisplay = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        this.screenWidth = point.x;
        this.screenHeight = point.y;
        resetRects();
    }

    /**
     * Allocates new Rect objects rather than changing the old ones, so a Rect that other code
     * holds is not affected.
     */
    public final void resetRects() {
        this.topRect = new Rect(0, 0, this.screenWidth, this.screenHeight);
        this.bottomRect = new Rect(0, 0, this.screenWidth, this.screenHeight);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = this.topRect;
        if (rect != null) {
            canvas.drawRect(rect, this.backgroundPaint);
        }
        rect = this.bottomRect;
        if (rect != null) {
            canvas.drawRect(rect, this.backgroundPaint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is nested under "state" so that onRestoreInstanceState can hand it
        // back to the superclass unchanged.
        bundle.putParcelable("state", super.onSaveInstanceState());
        bundle.putParcelable("top_rect", this.topRect);
        bundle.putParcelable("bottom_rect", this.bottomRect);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // A non-Bundle parcel goes straight to the superclass and leaves the rectangles as they
        // are. A bundle without the rect keys yields null rectangles, which onDraw skips.
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            this.topRect = (Rect) bundle.getParcelable("top_rect");
            this.bottomRect = (Rect) bundle.getParcelable("bottom_rect");
            parcelable = bundle.getParcelable("state");
        }
        super.onRestoreInstanceState(parcelable);
    }
}
