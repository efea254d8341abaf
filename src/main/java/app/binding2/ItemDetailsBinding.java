package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.MultiLayoutBinding;
import app.ui.binding2.LayoutBinding;
import app.ui.binding3.IncludedViewBinding;
import app.ui.binding4.LayoutViewBinding;

import com.peldarex.android.core.customviews.pill.PillView;
import com.peldarex.android.feature.dialog.delivery.state.DeliveryStateView;
import com.peldarex.android.ui.customviews.ViewExtendedDescription;
import com.peldarex.android.ui.item.details.ItemDetailsView;

/**
 * Binding for the item details layout. It is built only through the constructor, which performs no
 * null checks on any argument.
 */
public final class ItemDetailsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout adContainer;

    public final TextView footerText;

    public final LinearLayout actionsContainer;

    public final RelativeLayout headerContainer;

    public final LinearLayout infoContainer;

    public final TextView brandText;

    public final LinearLayout sellerContainer;

    public final PillView statusPill;

    public final DeliveryStateView deliveryState;

    public final TextView shippingText;

    public final TextView conditionText;

    public final ViewExtendedDescription description;

    public final LinearLayout footer;

    public final TextView originalPriceText;

    public final FrameLayout bannerContainer;

    public final FrameLayout mediaContainer;

    public final TextView priceText;

    public final TextView sizeText;

    public final TextView sellerName;

    public final TextView titleText;

    public final LayoutViewBinding confirmBinding;

    public final View divider;

    public final View shadow;

    public final View overlay;

    public final ItemDetailsView detailsView;

    public final LinearLayout priceContainer;

    public final MultiLayoutBinding sellerBadge;

    public final LayoutBinding sheetBinding;

    // includedBinding is accepted but not kept
    public ItemDetailsBinding(LinearLayout rootView, FrameLayout adContainer,
            TextView footerText, LinearLayout actionsContainer,
            RelativeLayout headerContainer, LinearLayout infoContainer,
            TextView brandText, LinearLayout sellerContainer, PillView statusPill,
            DeliveryStateView deliveryState, TextView shippingText,
            TextView conditionText, ViewExtendedDescription description,
            LinearLayout footer, TextView originalPriceText,
            FrameLayout bannerContainer, FrameLayout mediaContainer,
            TextView priceText, TextView sizeText, TextView sellerName,
            TextView titleText, LayoutViewBinding confirmBinding, View divider,
            IncludedViewBinding includedBinding, View shadow, View overlay,
            ItemDetailsView detailsView, LinearLayout priceContainer,
            MultiLayoutBinding sellerBadge, LayoutBinding sheetBinding) {
        // Callers pass thirty arguments by position. Nine are TextViews, three are FrameLayouts
        // and several are LinearLayouts, so a swapped pair still compiles. includedBinding sits
        // between divider and shadow and is the only argument not stored.
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.footerText = footerText;
        this.actionsContainer = actionsContainer;
        this.headerContainer = headerContainer;
        this.infoContainer = infoContainer;
        this.brandText = brandText;
        this.sellerContainer = sellerContainer;
        this.statusPill = statusPill;
        this.deliveryState = deliveryState;
        this.shippingText = shippingText;
        this.conditionText = conditionText;
        this.description = description;
        this.footer = footer;
        this.originalPriceText = originalPriceText;
        this.bannerContainer = bannerContainer;
        this.mediaContainer = mediaContainer;
        this.priceText = priceText;
        this.sizeText = sizeText;
        this.sellerName = sellerName;
        this.titleText = titleText;
        // confirmBinding, sellerBadge and sheetBinding are kept as binding objects, not as their
        // root views.
        this.confirmBinding = confirmBinding;
        this.divider = divider;
        this.shadow = shadow;
        this.overlay = overlay;
        this.detailsView = detailsView;
        this.priceContainer = priceContainer;
        this.sellerBadge = sellerBadge;
        this.sheetBinding = sheetBinding;
    }

    /**
     * Returns the outer LinearLayout, never the root of one of the nested bindings.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
