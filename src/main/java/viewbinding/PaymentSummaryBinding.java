/*
 * Looks up the twenty child views of an inflated payment summary card and keeps them in typed
 * fields. bind walks a fixed id table in order and stops with a NullPointerException at the first
 * id the layout does not contain. It then passes the views it found, as an array, to the private
 * constructor, which casts each one by its index. The table order and the constructor's indices
 * must stay in step: inserting an id in one without the other shifts every later field onto the
 * wrong view or fails a cast.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.peldarex.android.R;

/**
 * Binding of the included payment summary card (card_payment_summary.xml): the item with its seller
 * and image, then one label and amount per row (item, buyer protection, shipping, total), each of the
 * first three with a discount row whose animation plays when a discount applies. Fields carry the names
 * the screens read; the ids are the card's.
 */
public final class PaymentSummaryBinding implements ViewBinding {
    /**
     * This view is not cast, so a view of any type can serve as the root.
     */
    public final View rootView;
    public final TextView itemTitle;
    public final TextView sellerName;
    public final ImageView itemImage;
    public final TextView itemLabel;
    public final TextView itemAmount;
    public final LottieAnimationView itemDiscountAnimation;
    public final TextView itemDiscountLabel;
    public final TextView itemDiscountAmount;
    public final TextView buyerProtectionLabel;
    public final TextView buyerProtectionAmount;
    public final LottieAnimationView buyerProtectionDiscountAnimation;
    public final TextView buyerProtectionDiscountLabel;
    public final TextView buyerProtectionDiscountAmount;
    public final TextView shippingLabel;
    public final TextView shippingAmount;
    public final LottieAnimationView shippingDiscountAnimation;
    public final TextView shippingDiscountLabel;
    public final TextView shippingDiscountAmount;
    public final TextView totalLabel;
    public final TextView totalAmount;

    /**
     * v[i] is the view for ids[i] in bind. Labels come from the *Text ids and amounts from the
     * *Value ids; for example, v[3] is itemLabel, found by R.id.itemPriceText.
     */
    private PaymentSummaryBinding(View rootView, View[] v) {
        this.rootView = rootView;
        this.itemTitle = (TextView) v[0];
        this.sellerName = (TextView) v[1];
        this.itemImage = (ImageView) v[2];
        this.itemLabel = (TextView) v[3];
        this.itemAmount = (TextView) v[4];
        // Indices 5, 10 and 15 must point at ids of LottieAnimationView views, or the cast throws
        // ClassCastException.
        this.itemDiscountAnimation = (LottieAnimationView) v[5];
        this.itemDiscountLabel = (TextView) v[6];
        this.itemDiscountAmount = (TextView) v[7];
        this.buyerProtectionLabel = (TextView) v[8];
        this.buyerProtectionAmount = (TextView) v[9];
        this.buyerProtectionDiscountAnimation = (LottieAnimationView) v[10];
        this.buyerProtectionDiscountLabel = (TextView) v[11];
        this.buyerProtectionDiscountAmount = (TextView) v[12];
        this.shippingLabel = (TextView) v[13];
        this.shippingAmount = (TextView) v[14];
        this.shippingDiscountAnimation = (LottieAnimationView) v[15];
        this.shippingDiscountLabel = (TextView) v[16];
        this.shippingDiscountAmount = (TextView) v[17];
        this.totalLabel = (TextView) v[18];
        this.totalAmount = (TextView) v[19];
    }

    public static PaymentSummaryBinding bind(View rootView) {
        int[] ids = {R.id.itemTitle, R.id.sellerName, R.id.itemImage, R.id.itemPriceText, R.id.itemPriceValue,
                R.id.itemDiscountAnimation, R.id.itemDiscountPriceText, R.id.itemDiscountPriceValue,
                R.id.buyerProtectionText, R.id.buyerProtectionValue, R.id.buyerProtectionDiscountAnimation,
                R.id.buyerProtectionDiscountText, R.id.buyerProtectionDiscountValue, R.id.shippingText,
                R.id.shippingValue, R.id.shippingDiscountAnimation, R.id.shippingDiscountText,
                R.id.shippingDiscountValue, R.id.totalText, R.id.totalValue};
        // Each slot is filled in id order, and the loop leaves at the first null, so the views
        // after it are never looked up.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Reached only when all twenty ids were found.
        return new PaymentSummaryBinding(rootView, views);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
