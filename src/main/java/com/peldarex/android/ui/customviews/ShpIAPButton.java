/*
 * A clickable store button that inflates view_item_store_iap_button, binds its purchase button and
 * badge with ButterKnife, and fills them from a PeldarexIAPProduct in setButtonContent. The
 * product supplies the title, the badge label and colour, the per-unit and total prices, a
 * discount badge and a featured flag. Positive tier credits show a credit button and hide the
 * discount badge. setOnClickListener routes clicks to this layout rather than to the inner button.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.android.entity.PeldarexIAPProduct;
import com.peldarex.android.utils.Logger;
import com.peldarex.android.utils.PriceFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ShpIAPButton extends RelativeLayout {

    @BindView(R.id.view_item_store_iap_button_purchase)
    ShpSubscriptionButton purchaseButton;

    @BindView(R.id.view_item_store_iap_button_badge)
    TextView productTypeBadge;

    private Logger.ClassLogger logger = Logger.getLogger(this.getClass());

    public ShpIAPButton(Context context) {
        super(context);
        this.initView();
    }

    public ShpIAPButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public ShpIAPButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    private void initView() {
        inflate(this.getContext(), R.layout.view_item_store_iap_button, this);
        // Must run after inflate, because the bound views exist only once the layout is in place.
        ButterKnife.bind(this);
        this.setClickable(true);
    }

    public void setButtonContent(int tierCredits, PeldarexIAPProduct product) {
        purchaseButton.setDurationText(product.getTitle());
        productTypeBadge.setText(product.getLabel());
        // Group types not listed here keep whatever badge background is already set.
        switch (product.getGroupType()) {
            case HOT:
                productTypeBadge.setBackgroundResource(R.drawable.rectangle_rounded_top_left_corner_hot);
                break;
            case TOP:
                productTypeBadge.setBackgroundResource(R.drawable.rectangle_rounded_top_left_corner_top);
                break;
            case VIP:
                productTypeBadge.setBackgroundResource(R.drawable.rectangle_rounded_top_left_corner_vip);
                break;
            case COMBO:
                productTypeBadge.setBackgroundResource(R.drawable.rectangle_rounded_top_left_corner_combo);
                break;
        }

        // The price is divided by the unit amount before formatting; e.g. a price micro of
        // 6,000,000 with a unit amount of 30 passes 200,000 to the per-unit text.
        String pricePerUnit = PriceFormatter.formatPrice(product, product.getPriceMicro() / product.getUnitAmount());
        String perUnit = pricePerUnit + "/" + product.getUnit();
        purchaseButton.setDailyPriceText(perUnit);

        String totalAmount = PriceFormatter.formatPrice(product, product.getPriceMicro());
        purchaseButton.setTotalPriceText(totalAmount);

        // With no discount the badge is hidden; with a discount only its text is set, and its
        // visibility stays as it was.
        if (product.getDiscountBase() == null || product.getDiscountPercentage() <= 0) {
            purchaseButton.setBadgeVisible(false);
        } else {
            // The percentage times 100 is rounded half up to a whole number; e.g. 0.125 gives
            // 12.5, which rounds to 13 and yields the label -13%.
            BigDecimal percentage = BigDecimal.valueOf(product.getDiscountPercentage() * 100)
                    .setScale(0, RoundingMode.HALF_UP);
            String discountLabel = "-" + percentage.toString() + "%";
            purchaseButton.setBadgeText(discountLabel);
        }

        // credits handling
        Logger.debug("Tier credits for " + product.getSku() + " : " + tierCredits);
        // Credits take precedence: the credit button appears and the badge is hidden even if a
        // discount label was set above. With no credits the credit button's visibility is left
        // unchanged.
        if (tierCredits > 0) {
            purchaseButton.creditButton.setText(getContext().getResources().getString(R.string.iap_credit_1));
            purchaseButton.creditButton.setVisibility(View.VISIBLE);
            purchaseButton.setBadgeVisible(false);
        }

        // Products with the "feature" theme are shown as featured.
        if (product.getTheme() != null && product.getTheme().equalsIgnoreCase("feature")) {
            purchaseButton.setFeatured(true);
        } else {
            purchaseButton.setFeatured(false);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Without this, the clickable inner button would take the touch and the listener set on
        // this layout would not fire.
        purchaseButton.setClickable(false);
        purchaseButton.setFocusable(false);

        super.setOnClickListener(listener);
    }
}
