/*
 * Shows a Selections header made of a background image under a gradient, a title and an item
 * count. Each constructor inflates the header layout into this view, except in the editor preview.
 * onFinishInflate then looks up the child views, so every setter relies on that lookup having run
 * first. Callers fill in the title, count and image, and can fade the gradient and the text block
 * separately.
 */
package com.peldarex.android.ui.customviews;

import app.common.base.images.glide.ComponentResolver;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.peldarex.android.R;
import com.peldarex.glide.GlideRequest;

/**
 * Header with a background image for Selections.
 *
 * Inflates its layout on construction, binds the child views in onFinishInflate()
 * and offers setters for the displayed information.
 */
public class ViewSelectionsHeader extends FrameLayout {

    public View headerView;
    public View gradientBackground;
    public TextView itemCountView;
    public ImageView backgroundImage;
    public TextView titleView;
    public View textHolder;

    public ViewSelectionsHeader(@NonNull Context context) {
        super(context);
        if (!isInEditMode()) {
            inflateHeader();
        }
    }

    public ViewSelectionsHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            inflateHeader();
        }
    }

    public ViewSelectionsHeader(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            inflateHeader();
        }
    }

    /**
     * Inflating with this as the root attaches the layout's children here and returns this view,
     * so headerView is the header itself.
     */
    public final void inflateHeader() {
        this.headerView = FrameLayout.inflate(getContext(), R.layout.collections_list_header, this);
    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();
        gradientBackground = headerView.findViewById(R.id.collections_list_header_gradient_background);
        itemCountView = headerView.findViewById(R.id.collections_item_count);
        backgroundImage = headerView.findViewById(R.id.collections_item_background);
        titleView = headerView.findViewById(R.id.collections_item_title);
        textHolder = headerView.findViewById(R.id.collections_list_header_text_holder);
        // The gradient starts half transparent, which matches the 0.5 offset added in
        // setGradientBackgroundAlpha.
        gradientBackground.setAlpha(0.5f);
    }

    public void setGradientBackgroundAlpha(float alpha) {
        // Adds a fixed 0.5 to the given value, so 0 gives 0.5 and 0.5 gives a fully opaque 1.0.
        gradientBackground.setAlpha(alpha + 0.5f);
    }

    public void setItemsCount(int itemCount) {
        // A count of zero or less hides the label; a count of 3 shows it, with the x_items string
        // formatted using 3.
        if (itemCount <= 0) {
            itemCountView.setVisibility(GONE);
        } else {
            itemCountView.setVisibility(VISIBLE);
            itemCountView.setText(String.format(getResources().getString(R.string.x_items), itemCount));
        }
    }

    public void setSelectionsImageMediaUrl(@NonNull String iconPath) {
        RequestBuilder builder = ComponentResolver.with(this).asDrawable();
        builder.load(iconPath);
        // The width comes from the display rather than from this view, and centerInside scales the
        // image to fit within that size without cropping.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int headerHeight = (int) backgroundImage.getResources().getDimension(R.dimen.collection_header_image_height);
        // load the image sized to the full screen width and the header height
        ((GlideRequest) builder).override(screenWidth, headerHeight)
                .centerInside()
                .into(backgroundImage);
    }

    public void setSelectionsTitle(String title) {
        // A null or empty title leaves the previously shown title in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setTextHolderAlpha(float alpha) {
        // Applies the value as given, unlike the gradient, which gets an offset.
        textHolder.setAlpha(alpha);
    }
}
