/*
 * A FrameLayout that keeps the left, top and right system window insets for itself, recording them
 * in systemInsets. It hands only the bottom inset on to the default FrameLayout handling.
 */
package com.peldarex.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.peldarex.android.utils.DeviceUtils;

public class ShpCustomInsetsFrameLayout
extends FrameLayout {
    /**
     * Indices 0 to 2 hold the left, top and right insets from the latest onApplyWindowInsets call.
     */
    private int[] systemInsets = new int[4];

    public ShpCustomInsetsFrameLayout(Context context) {
        super(context);
    }

    public ShpCustomInsetsFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ShpCustomInsetsFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        // When DeviceUtils reports no window-inset support, the insets are returned unchanged and
        // nothing is recorded.
        if (DeviceUtils.supportsWindowInsets()) {
            // Example: insets of left 0, top 63, right 0 and bottom 126 are recorded as 0, 63 and
            // 0, and super receives (0, 0, 0, 126).
            this.systemInsets[0] = windowInsets.getSystemWindowInsetLeft();
            this.systemInsets[1] = windowInsets.getSystemWindowInsetTop();
            this.systemInsets[2] = windowInsets.getSystemWindowInsetRight();
            // Only the bottom inset is passed on
            return super.onApplyWindowInsets(windowInsets.replaceSystemWindowInsets(0, 0, 0, windowInsets.getSystemWindowInsetBottom()));
        }
        return windowInsets;
    }
}
