/*
 * RelativeLayout subclass adding no behaviour; its constructors forward to the parent, so it can
 * be built in code or inflated from XML.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CellItem extends RelativeLayout {
    public CellItem(Context context) {
        super(context);
    }

    public CellItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
