/*
 * Measures the image view so that, when it has a drawable, it fills the offered width and takes a
 * height scaled by the drawable's intrinsic aspect ratio. Without a drawable, normal ImageView
 * measuring is used.
 */
package com.peldarex.android.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShpResizableHeightImageView extends ImageView {

    public ShpResizableHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            MeasureSpec.getSize(heightMeasureSpec);
            // keep the ratio
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight()
                    / (float) d.getIntrinsicWidth());
            // The height depends only on the width and the drawable's ratio. For example, a width
            // of 300 and a 400×300 drawable give ceil(300 * 300 / 400) = 225.
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
