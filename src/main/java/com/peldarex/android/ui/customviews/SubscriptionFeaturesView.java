/*
 * Horizontal, vertically centered row that inflates its layout into itself and keeps its title and
 * element text views for callers to fill. Inflation is skipped in the layout editor's preview, so
 * both fields stay null there.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources10.Layout2;
import app.resources10.ViewIds;

public class SubscriptionFeaturesView extends LinearLayout {

    public TextView elementText;
    public TextView titleText;

    public SubscriptionFeaturesView(Context context) {
        super(context);

        if (!isInEditMode()) {
            initViews();
        }
    }

    public SubscriptionFeaturesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initViews();
        }
    }

    public SubscriptionFeaturesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            initViews();
        }
    }

    /**
     * Inflating with this as the root attaches the layout's views to this row, so the findViewById
     * calls search the children just added.
     */
    public final void initViews() {
        View view = inflate(getContext(), Layout2.subscription_info_elements, this);

        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(HORIZONTAL);
        elementText = (TextView) view.findViewById(ViewIds.subscription_element_text);
        titleText = (TextView) view.findViewById(ViewIds.subscription_element_title);
    }

}
