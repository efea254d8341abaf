/*
 * Builds a vertical list of in-app purchase rows for one product group inside a LinearLayout
 * created in onCreateView. populateProducts inflates one row per product and sets its texts,
 * colors, icon and badge. It then attaches a click listener that carries the product and, for
 * non-subscription rows, the PurchaseAction chosen for it. The host context must implement
 * ProductSelectionListener, because onAttach casts it. productGroup, flowType and, for the CONSUME
 * flow, status must be set before onCreateView calls populateProducts; if productGroup is still
 * null then, the list stays empty.
 */
package com.peldarex.android.ui.iap.fragments;

import clicks.AddressClickListener;

import products.ProductClickListener;

import util.AnalyticsTracker;
import util.Logger;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.peldarex.android.R;
import com.peldarex.android.iap.entity.IAPFlowType;
import com.peldarex.android.ui.ShpBasicFragment;
import com.peldarex.elisa.core.entity.iap.IAPProduct;
import com.peldarex.elisa.core.entity.iap.IAPProductGroup;
import com.peldarex.elisa.core.entity.iap.IAPStatus;

import common.DisplayUtils;

import app.image.ImageLoader;

public class OverlayItemsFragment extends ShpBasicFragment {
    /**
     * Only CONSUME changes behavior here: it makes populateProducts read credit counts from
     * status.
     */
    public IAPFlowType flowType;
    public IAPProductGroup productGroup;
    /**
     * Must be non-null when flowType is CONSUME, because populateProducts calls getCreditCount on
     * it for each product.
     */
    public IAPStatus status = null;
    /**
     * Set in onCreateView and used by populateProducts to inflate the rows.
     */
    public LayoutInflater inflater;
    public LinearLayout container;
    /**
     * The host context, cast in onAttach.
     */
    public ProductSelectionListener listener;

    public final void populateProducts() {
        // The isAdded check guards the getResources and requireActivity calls below, which need
        // the fragment to be attached.
        if (this.productGroup == null || !this.isAdded()) {
            return;
        }

        for (IAPProduct product : this.productGroup.getProducts()) {
            // Outside the CONSUME flow credits count as 0, so non-subscription rows can only
            // become PURCHASE or OPEN_ERROR_DIALOG.
            final int creditCount = (this.flowType == IAPFlowType.CONSUME) ? this.status.getCreditCount(product.getProductId()) : 0;

            // holds the product item view
            View view = this.inflater.inflate(R.layout.shp_iap_item_product, null);
            TextView titleView = view.findViewById(R.id.shp_iap_product_name);
            TextView descriptionView = view.findViewById(R.id.shp_iap_product_description);
            ImageView iconView = view.findViewById(R.id.shp_iap_product_icon);
            TextView badgeView = view.findViewById(R.id.shp_iap_product_badge);
            TextView actionView = view.findViewById(R.id.shp_iap_product_action);

            titleView.setText(product.getTitle());
            descriptionView.setText(product.getDescription());

            // fix view bounds with hidden description
            if (product.getDescription() == null || product.getDescription().contentEquals("")) {
                // With the description hidden, the title is centered vertically and its top and
                // bottom margins are set to zero while the left and right margins are kept; this
                // assumes the title's params are MarginLayoutParams.
                descriptionView.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams newLp = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(titleView.getLayoutParams());
                params.gravity = Gravity.CENTER_VERTICAL;
                params.setMargins(newLp.leftMargin, 0, newLp.rightMargin, 0);
                titleView.setLayoutParams(params);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
            }

            // Subscription rows: the description line repeats the title, both lines take the
            // subscription color, the badge is hidden and no PurchaseAction is chosen.
            if (product.getGroupType() != null && product.getGroupType().startsWith("subscription")) {
                descriptionView.setTextColor(getResources().getColor(R.color.shp_iap_product_subscription_text));
                descriptionView.setText(product.getTitle());
                titleView.setTextColor(getResources().getColor(R.color.shp_iap_product_subscription_text));
                badgeView.setVisibility(View.GONE);
                actionView.setText(R.string.shp_iap_product_subscribe);
                actionView.setAllCaps(false);
                actionView.setBackgroundDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.shp_iap_product_action_subscription));
                view.setOnClickListener(new AddressClickListener(3, this, product));
            } else {
                String defaultAction = getResources().getString(R.string.shp_iap_product_buy);
                PurchaseAction purchaseAction;
                String buttonText;
                // Example: a valid product with 0 credits gives PURCHASE and the formatted price;
                // 2 credits gives CONSUME and the plain buy text, even for an invalid product; an
                // invalid product with 0 credits gives OPEN_ERROR_DIALOG and the general error
                // title.
                if (product.isValid() || creditCount > 0) {
                    purchaseAction = creditCount > 0 ? PurchaseAction.CONSUME : PurchaseAction.PURCHASE;
                    // Formatted from the currency code and the micro price as a double; replaced
                    // just below when credits exist.
                    buttonText = DisplayUtils.formatPrice(product.getPriceCurrencyCode(), product.getPriceMicroAsDouble());
                    if (creditCount > 0) {
                        buttonText = defaultAction;
                    }
                    actionView.setText(buttonText);
                } else {
                    purchaseAction = PurchaseAction.OPEN_ERROR_DIALOG;
                    buttonText = getResources().getString(R.string.shp_error_general_title);
                    actionView.setText(buttonText);
                }

                // The icon id comes from the group, not the product, so every non-subscription row
                // in the group looks for the same icon name.
                String iconId = productGroup.getIconId();
                Logger.Delegate logger = AnalyticsTracker.logger;
                String drawableName;
                if (iconView != null && iconView.getContext() != null && iconId != null) {
                    Context ctx = iconView.getContext();
                    // A local drawable named main_ followed by the icon id is tried first.
                    drawableName = "main_" + iconId;
                    boolean success = false;
                    if (iconView.getContext() != null && drawableName != null) {
                        Context context = iconView.getContext();
                        try {
                            int identifier = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
                            // getIdentifier returns 0 when no such drawable exists, which leaves
                            // success false.
                            if (identifier > 0) {
                                iconView.setImageResource(identifier);
                                success = true;
                            }
                        } catch (Exception e) {
                            AnalyticsTracker.logger.getClass();
                        }
                    }
                    // When no local drawable was set, the same name is loaded through ImageLoader
                    // as a remote PNG, with general_icon_empty passed along in the chain.
                    if (!(success || ctx == null)) {
                        ImageLoader.with(ctx).l("https://assets.example/icons/app/store/" + drawableName + ".png").s(R.drawable.general_icon_empty).K(iconView);
                    }
                }
                String badge = product.getBadge();
                // The background is chosen by length: 1, 2, or more than 2 characters; an empty or
                // null badge keeps the layout's own background.
                if (badge != null) {
                    if (badge.length() == 1) {
                        badgeView.setBackgroundResource(R.drawable.shp_iap_product_badge1);
                    } else if (badge.length() == 2) {
                        badgeView.setBackgroundResource(R.drawable.shp_iap_product_badge2);
                    } else if (badge.length() > 2) {
                        badgeView.setBackgroundResource(R.drawable.shp_iap_product_badge3);
                    }
                }
                // Also called with null, which leaves the badge with no text.
                badgeView.setText(badge);
                // The listener carries the action chosen above, so a tap matches the button text.
                view.setOnClickListener(new ProductClickListener(this, product, purchaseAction, 0));
            }
            // Rows are appended, so calling this again on the same container adds them a second
            // time.
            this.container.addView(view);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement
        // ProductSelectionListener.
        this.listener = (ProductSelectionListener) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // remember the inflater - we need it later
        this.inflater = inflater;

        // A new container is made on each onCreateView; the parent passed in is not used, because
        // the parameter named container shadows the field and only this.container is filled.
        this.container = new LinearLayout(this.requireActivity());
        this.container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.container.setOrientation(LinearLayout.VERTICAL);

        // Fills the container before it is returned; if productGroup is still null, it is returned
        // empty.
        this.populateProducts();

        return this.container;
    }

    public interface ProductSelectionListener {
        /**
         * Receives the product and the action its row chose; subscription rows attach a different
         * listener.
         */
        void onProductSelected(IAPProduct product, PurchaseAction action);
    }

    public enum PurchaseAction {CONSUME, PURCHASE, OPEN_ERROR_DIALOG}
}
