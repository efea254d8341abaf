/*
 * A LinearLayout that inflates shp_dropdown_view into itself and, on each toggle, swaps which of
 * its up and down arrow images is shown.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldarex.android.R;

public class ShpDropDownView extends LinearLayout {

    /**
     * Starts false, so the first toggle shows the up arrow and hides the down arrow.
     */
    private boolean expanded;
    private ImageView arrowDown;
    private ImageView arrowUp;

    public ShpDropDownView(Context context) {
        super(context);
        initView(context);
    }

    public ShpDropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShpDropDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot true adds the layout's views under this view, so the findViewById calls
        // below can find the arrows.
        inflater.inflate(R.layout.shp_dropdown_view, this, true);
        this.arrowDown = (ImageView) findViewById(R.id.title_arrow_down);
        this.arrowUp = (ImageView) findViewById(R.id.title_arrow_up);
    }

    /**
     * Before the first call, which arrow is visible depends on the layout, not on this method.
     */
    public final void toggle() {
        this.expanded = !this.expanded;
        if (this.expanded) {
            this.arrowUp.setVisibility(View.VISIBLE);
            this.arrowDown.setVisibility(View.GONE);
        } else {
            this.arrowUp.setVisibility(View.GONE);
            this.arrowDown.setVisibility(View.VISIBLE);
        }
    }
}
