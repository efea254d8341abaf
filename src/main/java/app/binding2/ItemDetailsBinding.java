/*
 * Holds the views of an item details screen, plus three nested bindings, under a LinearLayout
 * root. It has no factory: a caller supplies everything through the constructor and reads it back
 * from twenty-nine public final fields. getRoot returns rootLayout.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.MultiLayoutBinding;
import app.ui.binding2.LayoutBinding;
import app.ui.binding4.LayoutViewBinding;

import com.peldarex.android.core.customviews.pill.PillView;
import com.peldarex.android.feature.dialog.delivery.state.DeliveryStateView;
import com.peldarex.android.ui.customviews.ViewExtendedDescription;
import com.peldarex.android.ui.item.details.ItemDetailsView;

public final class ItemDetailsBinding implements ViewBinding {
    /**
     * The root returned by getRoot; it is the first constructor argument.
     */
    public final LinearLayout rootLayout;

    public final FrameLayout adContainer;

    public final TextView buyFullCheck;

    public final LinearLayout buyFullCheckHolder;

    public final RelativeLayout buyNowStatusView;

    public final LinearLayout carDealerFivePoints;

    public final TextView checkPriviRa;

    public final LinearLayout checkPriviRaHolder;

    /**
     * statusPill, deliveryState and detailItemDescription are custom view classes, so callers must
     * pass those exact types or subclasses.
     */
    public final PillView statusPill;

    public final DeliveryStateView deliveryState;

    public final TextView deliveryStatePurchaseDate;

    public final TextView deliveryStatus;

    public final ViewExtendedDescription detailItemDescription;

    public final LinearLayout contentLayout;

    public final TextView detailItemLocality;

    /**
     * The two FrameLayout holders and adContainer share a type and sit at constructor positions
     * two, sixteen and seventeen, so mixing them up still compiles.
     */
    public final FrameLayout detailItemMixedAdAboveMapHolder;

    public final FrameLayout detailItemMixedAdBelowMapHolder;

    public final TextView detailItemOriginalPrice;

    public final TextView detailItemPrice;

    public final TextView detailItemTitle;

    public final TextView itemCondition;

    public final MultiLayoutBinding itemDeliveryProvidersLayout;

    /**
     * itemDescriptionMapClickview, shadow and overlay are plain Views, so any view type fits, and
     * positions twenty-three, twenty-five and twenty-six are easy to swap unnoticed.
     */
    public final View itemDescriptionMapClickview;

    public final View shadow;

    public final View overlay;

    public final ItemDetailsView detailsView;

    public final LinearLayout priceContainer;

    public final LayoutViewBinding viewItemDetailsMore;

    /**
     * Typed as the LayoutBinding from app.ui.binding2, a different class from
     * app.binding.LayoutBinding, which the constructor accepts under the same simple name for
     * includedBinding.
     */
    public final LayoutBinding viewUserprofileWidget;

    // includedBinding is accepted but not kept
    public ItemDetailsBinding(LinearLayout rootLayout, FrameLayout adContainer,
            TextView buyFullCheck, LinearLayout buyFullCheckHolder,
            RelativeLayout buyNowStatusView, LinearLayout carDealerFivePoints,
            TextView checkPriviRa, LinearLayout checkPriviRaHolder, PillView statusPill,
            DeliveryStateView deliveryState, TextView deliveryStatePurchaseDate,
            TextView deliveryStatus, ViewExtendedDescription detailItemDescription,
            LinearLayout contentLayout, TextView detailItemLocality,
            FrameLayout detailItemMixedAdAboveMapHolder, FrameLayout detailItemMixedAdBelowMapHolder,
            TextView detailItemOriginalPrice, TextView detailItemPrice, TextView detailItemTitle,
            TextView itemCondition, MultiLayoutBinding itemDeliveryProvidersLayout, View itemDescriptionMapClickview,
            app.binding.LayoutBinding includedBinding, View shadow, View overlay,
            ItemDetailsView detailsView, LinearLayout priceContainer,
            LayoutViewBinding viewItemDetailsMore, LayoutBinding viewUserprofileWidget) {
        // Callers pass thirty arguments by position. Nine are TextViews, three are FrameLayouts
        // and several are LinearLayouts, so a swapped pair still compiles. includedBinding sits
        // between itemDescriptionMapClickview and shadow and is the only argument not stored.
        this.rootLayout = rootLayout;
        // Fields are assigned with no null checks, so a null argument surfaces only when that
        // field is first used.
        this.adContainer = adContainer;
        this.buyFullCheck = buyFullCheck;
        this.buyFullCheckHolder = buyFullCheckHolder;
        this.buyNowStatusView = buyNowStatusView;
        this.carDealerFivePoints = carDealerFivePoints;
        this.checkPriviRa = checkPriviRa;
        this.checkPriviRaHolder = checkPriviRaHolder;
        this.statusPill = statusPill;
        this.deliveryState = deliveryState;
        this.deliveryStatePurchaseDate = deliveryStatePurchaseDate;
        this.deliveryStatus = deliveryStatus;
        this.detailItemDescription = detailItemDescription;
        this.contentLayout = contentLayout;
        this.detailItemLocality = detailItemLocality;
        this.detailItemMixedAdAboveMapHolder = detailItemMixedAdAboveMapHolder;
        this.detailItemMixedAdBelowMapHolder = detailItemMixedAdBelowMapHolder;
        this.detailItemOriginalPrice = detailItemOriginalPrice;
        this.detailItemPrice = detailItemPrice;
        this.detailItemTitle = detailItemTitle;
        this.itemCondition = itemCondition;
        // itemDeliveryProvidersLayout, viewItemDetailsMore and viewUserprofileWidget are kept as
        // binding objects, not as their root views.
        this.itemDeliveryProvidersLayout = itemDeliveryProvidersLayout;
        this.itemDescriptionMapClickview = itemDescriptionMapClickview;
        this.shadow = shadow;
        this.overlay = overlay;
        this.detailsView = detailsView;
        this.priceContainer = priceContainer;
        this.viewItemDetailsMore = viewItemDetailsMore;
        this.viewUserprofileWidget = viewUserprofileWidget;
    }

    @Override
    public final View getRoot() {
        // getRoot ignores every other field; the root is whatever LinearLayout the caller passed
        // first.
        return rootLayout;
    }
}
