// Stand-in for pageindicatorview (com.romandanylyk:pageindicatorview), which no registry serves here: the dots under a
// pager; plain here, it draws no dots.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
