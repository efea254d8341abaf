/*
 * A variant of the subscription button with its own layout, square corners on backgrounds built by
 * the superclass (getButtonCornerStyle returns 0) and styled duration text. The superclass
 * constructor calls the overridden getLayoutId, so the layout choice takes effect at construction.
 */
package com.peldarex.android.ui.customviews;

import app.compat.ViewUtils2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldarex.android.R;

public class FatSubscriptionButtonView extends DefaultSubscriptionButtonView {

    public FatSubscriptionButtonView(@NonNull Context context) {
        super(context);
    }

    public FatSubscriptionButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FatSubscriptionButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_fat_subscription_button;
    }

    @Override
    public int getButtonCornerStyle() {
        return 0;
    }

    @Override
    public void setDuration(String duration) {
        CharSequence styledPlanDuration = ViewUtils2.toStyledText(duration);
        durationView.setText(styledPlanDuration);
    }

    @Override
    public void setFeatured(String text) {
        // After the superclass sets the featured backgrounds, a 2 dp inset on every side lets the
        // border show around the content, and the card's corners are squared to match.
        super.setFeatured(text);
        featuredBorderContainer.setPadding((int) ViewUtils2.dpToPx(2), (int) ViewUtils2.dpToPx(2), (int) ViewUtils2.dpToPx(2), (int) ViewUtils2.dpToPx(2));
        cardView.setRadius(0.0f);
    }
}
