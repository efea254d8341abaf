/*
 * Gives typed access to the deal-success screen: a close image, a message line view, the delivery
 * address text and two buttons. inflate builds the layout and passes its root to bind, which
 * resolves the five children by id in a fixed order. The first absent child ends binding with a
 * NullPointerException naming its resource, so a binding from bind holds no null fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.ShpMessageLineView;

/**
 * View binding of item_deal_success.xml: the close button, the success message, the delivery address and the two follow-up buttons.
 */
public final class ItemDealSuccessBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView ivCloseDeal;

    public final ShpMessageLineView messageView;

    public final TextView deliveryAddress;

    public final Button gotoLibrary;

    public final Button keepShopping;

    /**
     * Public and unchecked, so a caller building a binding directly is responsible for passing
     * non-null views.
     */
    public ItemDealSuccessBinding(LinearLayout rootView, ImageView ivCloseDeal, ShpMessageLineView messageView, TextView deliveryAddress, Button gotoLibrary, Button keepShopping) {
        this.rootView = rootView;
        this.ivCloseDeal = ivCloseDeal;
        this.messageView = messageView;
        this.deliveryAddress = deliveryAddress;
        this.gotoLibrary = gotoLibrary;
        this.keepShopping = keepShopping;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDealSuccessBinding inflate(LayoutInflater inflater) {
        // Inflates detached: with no parent there are no container layout parameters and no
        // attaching.
        return inflate(inflater, null, false);
    }

    public static ItemDealSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent shapes the layout parameters only. Attaching is done separately by addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_deal_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDealSuccessBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // The order of lookups sets which id is reported. With both ivCloseDeal and keepShopping
        // absent, the error names ivCloseDeal, and the later four views are never searched.
        id = R.id.ivCloseDeal;
        ImageView ivCloseDeal = ViewBindings.findChildViewById(rootView, id);
        if (ivCloseDeal == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.messageView;
        ShpMessageLineView messageView = ViewBindings.findChildViewById(rootView, id);
        if (messageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.deliveryAddress;
        TextView deliveryAddress = ViewBindings.findChildViewById(rootView, id);
        if (deliveryAddress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.gotoLibrary;
        // gotoLibrary and keepShopping are both plain Buttons, told apart only by their ids.
        Button gotoLibrary = ViewBindings.findChildViewById(rootView, id);
        if (gotoLibrary == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.keepShopping;
        Button keepShopping = ViewBindings.findChildViewById(rootView, id);
        if (keepShopping == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Throws ClassCastException if the root of item_deal_success is not a LinearLayout.
        return new ItemDealSuccessBinding((LinearLayout) rootView, ivCloseDeal, messageView, deliveryAddress, gotoLibrary, keepShopping);
    }
}
