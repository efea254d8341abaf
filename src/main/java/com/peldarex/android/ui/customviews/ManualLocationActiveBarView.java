package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.ManualLocationStore;
import butterknife.ButterKnife;

/**
 * The bar over a list that says the list is searched around the manual location: shown while it
 * is enabled, with the manual location's address in its text view.
 */
public class ManualLocationActiveBarView extends LinearLayout {
    public TextView manualLocationTextView;

    public ManualLocationActiveBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setManualLocation(ManualLocationStore manualLocation) {
        if (manualLocationTextView != null && manualLocation != null) {
            manualLocationTextView.setText(manualLocation.getAddressTitle());
        }
    }
}
