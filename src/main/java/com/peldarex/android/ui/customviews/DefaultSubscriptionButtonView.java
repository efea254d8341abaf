/*
 * A subscription plan button built as a FrameLayout. Construction inflates the layout named by
 * getLayoutId and binds its child views into public fields; callers then fill in texts, colours
 * and the featured state through the setters. Colours arrive as hex strings, with or without a
 * leading '#', and parseColour turns them into ints. Backgrounds are GradientDrawables from
 * createGradientDrawable, whose corner radius comes from getButtonCornerStyle, so a subclass can
 * change the layout and the corners by overriding two methods. Most colour setters return early on
 * a null or empty string and keep the current colour.
 */
package com.peldarex.android.ui.customviews;

import android.os.Build;
import app.compat.ViewUtils2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.peldarex.android.R;

import java.util.HashMap;

public class DefaultSubscriptionButtonView extends FrameLayout {
    // Gradient angle in degrees to drawable orientation
    public static final HashMap<Integer, GradientDrawable.Orientation> ANGLE_ORIENTATIONS = new HashMap<>();

    static {
        // 0 and 360 map to the same orientation. An angle missing from the table, such as 30,
        // falls back to TOP_BOTTOM in createGradientDrawable.
        ANGLE_ORIENTATIONS.put(0, GradientDrawable.Orientation.RIGHT_LEFT);
        ANGLE_ORIENTATIONS.put(45, GradientDrawable.Orientation.TR_BL);
        ANGLE_ORIENTATIONS.put(90, GradientDrawable.Orientation.TOP_BOTTOM);
        ANGLE_ORIENTATIONS.put(135, GradientDrawable.Orientation.TL_BR);
        ANGLE_ORIENTATIONS.put(180, GradientDrawable.Orientation.LEFT_RIGHT);
        ANGLE_ORIENTATIONS.put(225, GradientDrawable.Orientation.BL_TR);
        ANGLE_ORIENTATIONS.put(270, GradientDrawable.Orientation.BOTTOM_TOP);
        ANGLE_ORIENTATIONS.put(315, GradientDrawable.Orientation.BR_TL);
        ANGLE_ORIENTATIONS.put(360, GradientDrawable.Orientation.RIGHT_LEFT);
    }

    /**
     * Bound by initViews. In edit mode all these fields stay null, and setters that reach them
     * would then throw a NullPointerException.
     */
    public TextView durationView;

    public TextView priceView;

    public TextView pricePerDurationView;

    public TextView percentageLabel;

    public TextView featuredLabel;

    public ViewGroup buttonContainer;

    public ViewGroup featuredBorderContainer;

    public CardView cardView;

    public DefaultSubscriptionButtonView(@NonNull Context context) {
        super(context);
        // In the layout editor nothing is inflated, so the preview is an empty frame.
        if (!isInEditMode())
            initViews();
    }

    public DefaultSubscriptionButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            initViews();
    }

    public DefaultSubscriptionButtonView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            initViews();
    }

    /**
     * Called from initViews while the superclass constructor is still running, so an override must
     * return a constant and must not read its own class's fields, which are not yet set.
     */
    public int getLayoutId() {
        return R.layout.view_subscription_button;
    }

    /**
     * Corner radius handed to ViewUtils2.dpToPx when building backgrounds. This class uses 2
     * and FatSubscriptionButtonView uses 0.
     */
    public int getButtonCornerStyle() {
        return 2;
    }

    /**
     * Both colours go through parseColour, the angle picks an orientation, and cornersStyle is
     * taken as dp and converted to pixels. For example, ("FF0000", "#0000FF", 180, 2) gives a
     * LEFT_RIGHT gradient with 2 dp corners.
     */
    public final GradientDrawable createGradientDrawable(String startColour, String endColour, int angle, int cornersStyle) {
        int startColourInt = parseColour(startColour);
        int endColourInt = parseColour(endColour);
        GradientDrawable.Orientation drawableOrientation = ANGLE_ORIENTATIONS.get(angle);

        if (drawableOrientation == null) {
            drawableOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
        }

        GradientDrawable drawable = new GradientDrawable(drawableOrientation, new int[]{startColourInt, endColourInt});
        drawable.setCornerRadius(ViewUtils2.dpToPx(cornersStyle));
        return drawable;
    }

    /**
     * The layout must contain every id looked up here; a missing one leaves its field null.
     */
    public final void initViews() {
        View rootView = inflate(getContext(), getLayoutId(), this);
        durationView = rootView.findViewById(R.id.item_subscription_button__duration);
        priceView = rootView.findViewById(R.id.item_subscription_button__price);
        pricePerDurationView = rootView.findViewById(R.id.item_subscription_button__price_per_duration);
        percentageLabel = rootView.findViewById(R.id.item_subscription_button__percentage_label);
        buttonContainer = rootView.findViewById(R.id.activity_feature_item_view_badge_container_featured_button);
        featuredLabel = rootView.findViewById(R.id.activity_feature_item_view_badge_featured_label);
        featuredBorderContainer = rootView.findViewById(R.id.activity_feature_item_view_badge_container_featured_border);
        cardView = rootView.findViewById(R.id.item_subscription_button__container);
    }

    /**
     * Adds a missing '#', so "FF8800" and "#FF8800" give the same int. The string must be
     * non-empty because of charAt(0), and Color.parseColor throws IllegalArgumentException for
     * text it cannot parse.
     */
    public final int parseColour(String colour) {
        return Color.parseColor(colour.charAt(0) != '#' ? "#" + colour : colour);
    }

    public void setDuration(String duration) {
        durationView.setText(duration);
    }

    public void setPrice(String text) {
        priceView.setText(text);
    }

    public void setPricePerDuration(String totalPriceText) {
        pricePerDurationView.setText(totalPriceText);
    }

    public void setPercentageLabelVisible(boolean visible) {
        if (visible)
            percentageLabel.setVisibility(VISIBLE);
        else
            percentageLabel.setVisibility(GONE);
    }

    public void setPercentageSaved(String html) {
        // Uses FROM_HTML_MODE_LEGACY from API 24 (N) on and the one-argument fromHtml before that.
        // Either way the label is then shown, so callers need no separate
        // setPercentageLabelVisible(true).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            percentageLabel.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        else
            percentageLabel.setText(Html.fromHtml(html));
        setPercentageLabelVisible(true);
    }

    public void setSubscriptionDurationTextColour(String buttonTextColour) {
        if (TextUtils.isEmpty(buttonTextColour))
            return;

        int buttonTextColourInt = parseColour(buttonTextColour);
        durationView.setTextColor(buttonTextColourInt);
    }

    /**
     * Price and price-per-duration share this colour; the duration has its own setter.
     */
    public void setButtonTextColour(String buttonTextColour) {
        if (TextUtils.isEmpty(buttonTextColour))
            return;

        int buttonTextColourInt = parseColour(buttonTextColour);
        pricePerDurationView.setTextColor(buttonTextColourInt);
        priceView.setTextColor(buttonTextColourInt);
    }

    public void setButtonBackgroundColour(String startColour, String endColour, int angle) {
        // Needs both colours; if either is empty, the current background stays.
        if (TextUtils.isEmpty(startColour) || TextUtils.isEmpty(endColour))
            return;

        GradientDrawable drawable = createGradientDrawable(startColour, endColour, angle, getButtonCornerStyle());
        buttonContainer.setBackground(drawable);
    }

    /**
     * Replaces colours set earlier by setButtonBackgroundColour, setFeaturedLabelBackground or
     * setFeaturedButtonBestOfferBorderColour with colours read from resources. It reads them as
     * text so they can pass through parseColour. The badge colour goes behind the label and into
     * the border, and pink_grid_50 becomes a solid button fill because the start and end colours
     * are the same.
     */
    public void setFeatured(String text) {
        featuredLabel.setText(text);
        featuredLabel.setVisibility(VISIBLE);
        GradientDrawable drawable = createGradientDrawable(getContext().getResources().getString(R.color.bestoffer_badge_background),
                getContext().getResources().getString(R.color.bestoffer_badge_background),
                0,
                2);
        featuredLabel.setBackground(drawable);
        buttonContainer.setBackground(createGradientDrawable(getContext().getResources().getString(R.color.pink_grid_50),
                getContext().getResources().getString(R.color.pink_grid_50),
                0,
                getButtonCornerStyle()));
        setFeaturedButtonBestOfferBorderColour(getContext().getResources().getString(R.color.bestoffer_badge_background));
    }

    /**
     * Draws only an outline: a drawable with no fill and a stroke 2 dp wide in the given colour,
     * set behind featuredBorderContainer.
     */
    public void setFeaturedButtonBestOfferBorderColour(String buttonTextColour) {
        if (TextUtils.isEmpty(buttonTextColour))
            return;

        int buttonTextColourInt = parseColour(buttonTextColour);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke((int) ViewUtils2.dpToPx(2.0F), buttonTextColourInt);
        drawable.setCornerRadius(2.0F);
        featuredBorderContainer.setBackground(drawable);
    }

    public void setFeaturedLabelBackground(String colour) {
        if (TextUtils.isEmpty(colour))
            return;

        GradientDrawable drawable = createGradientDrawable(colour, colour, 90, 2);
        featuredLabel.setBackground(drawable);
    }

    public void setFeaturedLabelTextColour(String featuredLabelTextColour) {
        if (TextUtils.isEmpty(featuredLabelTextColour))
            return;

        int featuredLabelTextColourInt = parseColour(featuredLabelTextColour);
        featuredLabel.setTextColor(featuredLabelTextColourInt);
    }

    /**
     * Gives the same pink_grid_50 fill as setFeatured, but leaves the featured label and border as
     * they were.
     */
    public void setNotFeatured() {
        buttonContainer.setBackground(createGradientDrawable(getContext().getResources().getString(R.color.pink_grid_50),
                getContext().getResources().getString(R.color.pink_grid_50),
                0,
                getButtonCornerStyle()));
    }
}
