/*
 * Frame layout that stores three of the system window insets in a public array whenever insets are
 * dispatched. It then passes its children a copy in which the left, top and right values are zero
 * and only the bottom value survives.
 */
package com.peldarex.android.location.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * Keeps the left, top and right system window insets and hands only the bottom inset on.
 */
public class ShpCustomInsetsFrameLayout extends FrameLayout {

    public ShpCustomInsetsFrameLayout(Context context) {
        super(context);
    }

    public ShpCustomInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShpCustomInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Slots 0, 1 and 2 hold the left, top and right insets in pixels; slot 3 is never written and
     * stays 0.
     */
    public int[] systemInsets = new int[4];

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        systemInsets[0] = insets.getSystemWindowInsetLeft();
        systemInsets[1] = insets.getSystemWindowInsetTop();
        systemInsets[2] =  insets.getSystemWindowInsetRight();
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0,0,0,insets.getSystemWindowInsetBottom()));
    }
}
