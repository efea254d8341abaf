/*
 * A LinearLayout with no behaviour of its own; its three constructors pass the context, attributes
 * and default style straight to LinearLayout, so it can be created in code or inflated from XML.
 */
package com.peldarex.android.dynamicpopups;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DynamicPopupButtonView extends LinearLayout {
    public DynamicPopupButtonView(Context context) {
        super(context);
    }

    public DynamicPopupButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicPopupButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
