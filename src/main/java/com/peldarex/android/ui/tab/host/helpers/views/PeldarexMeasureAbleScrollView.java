/*
 * ScrollView subclass that adds no behavior: the constructors pass straight to ScrollView, and
 * onScrollChanged only forwards to it, so it scrolls like a plain ScrollView.
 */
package com.peldarex.android.ui.tab.host.helpers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PeldarexMeasureAbleScrollView extends ScrollView {

    public PeldarexMeasureAbleScrollView(Context context) {
        super(context);
    }

    public PeldarexMeasureAbleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeldarexMeasureAbleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
