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

    /** The dots' radius in dp; kept, as no dots are drawn. */
    public void setRadius(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    /** The space between the dots in dp; kept, as no dots are drawn. */
    public void setPadding(int paddingDp) {
        this.paddingDp = paddingDp;
    }

    private int radiusDp;
    private int paddingDp;
}
