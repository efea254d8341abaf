/*
 * Binds a ShopWindowActivity to its shop profile header, rating, refresh and action views, and
 * routes taps on four of them to activity handlers. A view that is both a field and a click target
 * is found once, cast to the field's type and given a debounced listener, and the raw view is also
 * kept here so unbind can detach it. The constructor also copies an integer resource into
 * backgroundImageWidth. unbind nulls each view field and each kept view after clearing its
 * listener, and a second call throws.
 */
package com.peldarex.android.proseller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.CircularImageView;
import com.peldarex.android.ui.customviews.ClickableRatingView;

public class ShopWindowActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on this.
     */
    private ShopWindowActivity target;
    /**
     * These four views mirror the clickable fields; unbind uses them rather than the activity
     * fields, which it has already cleared by then.
     */
    private View shopDescriptionView;
    private View followButtonView;
    private View shareButtonView;
    private View shopDetailsButtonView;

    @UiThread
    public ShopWindowActivity_ViewBinding(ShopWindowActivity shopWindowActivity) {
        // Searches the whole window, so the activity's layout must already be set.
        this(shopWindowActivity, shopWindowActivity.getWindow().getDecorView());
    }

    @UiThread
    public ShopWindowActivity_ViewBinding(final ShopWindowActivity shopWindowActivity, View view) {
        this.target = shopWindowActivity;
        // Every lookup here is required: a missing id, or a view not of the stated class, stops
        // binding with an IllegalStateException that names the quoted field or method.
        shopWindowActivity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.shop_profile_app_bar, "field 'appBarLayout'", AppBarLayout.class);
        shopWindowActivity.collapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.shop_profile_header_collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        shopWindowActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        shopWindowActivity.toolbarHeader = Utils.findRequiredView(view, R.id.toolbar_header, "field 'toolbarHeader'");
        shopWindowActivity.headerTitle = Utils.findRequiredViewAsType(view, R.id.header_title, "field 'headerTitle'", TextView.class);
        shopWindowActivity.avatarImageView = Utils.findRequiredViewAsType(view, R.id.shop_profile_user_avatar, "field 'avatarImageView'", CircularImageView.class);
        shopWindowActivity.itemCountText = Utils.findRequiredViewAsType(view, R.id.shop_profile_item_count, "field 'itemCountText'", TextView.class);
        shopWindowActivity.infoText = Utils.findRequiredViewAsType(view, R.id.shop_profile_info, "field 'infoText'", TextView.class);
        // The lookup message names both the field and the handler, since both depend on this id;
        // castView then checks the class separately with the field-only message.
        View descriptionView = Utils.findRequiredView(view, R.id.shop_profile_description, "field 'shopDescription' and method 'onDescriptionClicked'");
        shopWindowActivity.shopDescription = Utils.castView(descriptionView, R.id.shop_profile_description, "field 'shopDescription'", TextView.class);
        this.shopDescriptionView = descriptionView;
        // Captures the activity through the final parameter; DebouncingOnClickListener ignores
        // clicks that arrive before it re-enables itself on the next main-thread post.
        descriptionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                shopWindowActivity.onDescriptionClicked();
            }
        });
        // ratingView is a ClickableRatingView but gets no listener in this binding.
        shopWindowActivity.ratingView = Utils.findRequiredViewAsType(view, R.id.shop_profile_rating, "field 'ratingView'", ClickableRatingView.class);
        shopWindowActivity.ratingText = Utils.findRequiredViewAsType(view, R.id.shop_profile_rating_text, "field 'ratingText'", TextView.class);
        shopWindowActivity.noRatingText = Utils.findRequiredViewAsType(view, R.id.without_rating_text, "field 'noRatingText'", TextView.class);
        shopWindowActivity.headerContainer = Utils.findRequiredView(view, R.id.shop_profile_header_container, "field 'headerContainer'");
        shopWindowActivity.bottomWhiteOverlay = Utils.findRequiredView(view, R.id.profile_header_bottom_overlay_white, "field 'bottomWhiteOverlay'");
        shopWindowActivity.toolbarBackground = Utils.findRequiredView(view, R.id.toolbarBackground, "field 'toolbarBackground'");
        shopWindowActivity.bottomGreyOverlay = Utils.findRequiredView(view, R.id.profile_header_bottom_overlay_grey, "field 'bottomGreyOverlay'");
        shopWindowActivity.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.shop_profile_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // Same pattern as the description: one lookup feeds both the TextView field and the click
        // target, so both always refer to the same view.
        View followView = Utils.findRequiredView(view, R.id.view_holder_follow_button, "field 'followButton' and method 'onToggleFollowUserClick'");
        shopWindowActivity.followButton = Utils.castView(followView, R.id.view_holder_follow_button, "field 'followButton'", TextView.class);
        this.followButtonView = followView;
        followView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                shopWindowActivity.onToggleFollowUserClick();
            }
        });
        // Here the field is an ImageView, so a view at this id that is not an ImageView fails the
        // cast at bind time.
        View shareView = Utils.findRequiredView(view, R.id.shop_profile_header_native_share_button, "field 'shareButton' and method 'onShareNativeClicked'");
        shopWindowActivity.shareButton = Utils.castView(shareView, R.id.shop_profile_header_native_share_button, "field 'shareButton'", ImageView.class);
        this.shareButtonView = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                shopWindowActivity.onShareNativeClicked();
            }
        });
        View shopDetailsView = Utils.findRequiredView(view, R.id.shop_profile_header_shop_details_button, "field 'shopDetailsButton' and method 'onShopDetailsButtonClicked'");
        shopWindowActivity.shopDetailsButton = Utils.castView(shopDetailsView, R.id.shop_profile_header_shop_details_button, "field 'shopDetailsButton'", TextView.class);
        this.shopDetailsButtonView = shopDetailsView;
        shopDetailsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                shopWindowActivity.onShopDetailsButtonClicked();
            }
        });
        // getInteger reads a plain integer rather than a dimension, so the value is stored without
        // any density scaling.
        shopWindowActivity.backgroundImageWidth = view.getContext().getResources().getInteger(R.integer.item_image_width);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopWindowActivity shopWindowActivity = this.target;
        // target is null only after an earlier unbind, so this rejects a repeated call.
        if (shopWindowActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Only view fields are released; backgroundImageWidth keeps its value.
        shopWindowActivity.appBarLayout = null;
        shopWindowActivity.collapsingToolbarLayout = null;
        shopWindowActivity.toolbar = null;
        shopWindowActivity.toolbarHeader = null;
        shopWindowActivity.headerTitle = null;
        shopWindowActivity.avatarImageView = null;
        shopWindowActivity.itemCountText = null;
        shopWindowActivity.infoText = null;
        shopWindowActivity.shopDescription = null;
        shopWindowActivity.ratingView = null;
        shopWindowActivity.ratingText = null;
        shopWindowActivity.noRatingText = null;
        shopWindowActivity.headerContainer = null;
        shopWindowActivity.bottomWhiteOverlay = null;
        shopWindowActivity.toolbarBackground = null;
        shopWindowActivity.bottomGreyOverlay = null;
        shopWindowActivity.swipeRefreshLayout = null;
        shopWindowActivity.followButton = null;
        shopWindowActivity.shareButton = null;
        shopWindowActivity.shopDetailsButton = null;
        // Removing each listener drops the anonymous class's hold on the activity before the kept
        // view reference is released.
        this.shopDescriptionView.setOnClickListener(null);
        this.shopDescriptionView = null;
        this.followButtonView.setOnClickListener(null);
        this.followButtonView = null;
        this.shareButtonView.setOnClickListener(null);
        this.shareButtonView = null;
        this.shopDetailsButtonView.setOnClickListener(null);
        this.shopDetailsButtonView = null;
    }
}
