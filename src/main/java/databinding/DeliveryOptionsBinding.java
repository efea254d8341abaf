/*
 * Binds the delivery options screen as its root plus fourteen typed children. bind sends every
 * lookup through the generic find helper, which throws on a missing id, so each view takes one
 * line. The views go to a public constructor. The single inflate method never attaches the root to
 * a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_delivery_options.xml for the listing's delivery options screen: the collection, delivery and
 * free delivery switches, the price field, the wallet text, the info and save buttons and the toolbar.
 */
public final class DeliveryOptionsBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * This ConstraintLayout is found under the id deliveryOptionDeliveryOptions.
     */
    public final ConstraintLayout deliveryOptionDeliveryOptions;

    /**
     * This field is found under the id deliveryOptionsApply.
     */
    public final ShparkleButton saveButton;

    public final View collectionSeparator;

    public final SwitchMaterial collectSwitch;

    public final View deliverySeparator;

    /**
     * This field is found under the id deliveryOptionsDeliverySubtitle.
     */
    public final TextView walletLinkText;

    public final SwitchMaterial deliverSwitch;

    public final View freeDeliverySeparator;

    /**
     * This field is found under the id deliveryOptionsFreeDeliverySwitch.
     */
    public final SwitchMaterial deliverNationwideSwitch;

    public final TextInputLayout priceLayout;

    /**
     * This field is found under the id deliveryOptionsPriceInput.
     */
    public final TextInputEditText editBasicOffers;

    public final TextView priceTitle;

    /**
     * This field is found under the id deliveryOptionsReferencesButton.
     */
    public final ShparkleButton infoButton;

    public final MaterialToolbar toolbar;

    /** Argument order as DeliveryOptionsViewBinder passes them. */
    public DeliveryOptionsBinding(ConstraintLayout rootView, ConstraintLayout deliveryOptionDeliveryOptions, ShparkleButton saveButton, View collectionSeparator, SwitchMaterial collectSwitch, View deliverySeparator, TextView walletLinkText, SwitchMaterial deliverSwitch, View freeDeliverySeparator, SwitchMaterial deliverNationwideSwitch, TextInputLayout priceLayout, TextInputEditText editBasicOffers, TextView priceTitle, ShparkleButton infoButton, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.deliveryOptionDeliveryOptions = deliveryOptionDeliveryOptions;
        this.saveButton = saveButton;
        this.collectionSeparator = collectionSeparator;
        this.collectSwitch = collectSwitch;
        this.deliverySeparator = deliverySeparator;
        this.walletLinkText = walletLinkText;
        this.deliverSwitch = deliverSwitch;
        this.freeDeliverySeparator = freeDeliverySeparator;
        this.deliverNationwideSwitch = deliverNationwideSwitch;
        this.priceLayout = priceLayout;
        this.editBasicOffers = editBasicOffers;
        this.priceTitle = priceTitle;
        this.infoButton = infoButton;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no parent to build layout params from, and the root is
     * never added anywhere, so the caller must attach it.
     */
    public static DeliveryOptionsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_delivery_options, (ViewGroup) null, false));
    }

    /**
     * The type T comes from the assignment in bind. Because of type erasure, the type is checked
     * there and not here, so a view of the wrong type throws a ClassCastException in bind rather
     * than in find. A view returned by find is never null.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Lookups run in the order written and stop at the first missing id. rootView must be a
     * ConstraintLayout for the cast in the return statement.
     */
    public static DeliveryOptionsBinding bind(View rootView) {
        ConstraintLayout deliveryOptionDeliveryOptions = find(rootView, R.id.deliveryOptionDeliveryOptions);
        ShparkleButton saveButton = find(rootView, R.id.deliveryOptionsApply);
        View collectionSeparator = find(rootView, R.id.deliveryOptionsCollectionSeparator);
        SwitchMaterial collectSwitch = find(rootView, R.id.deliveryOptionsCollectionSwitch);
        View deliverySeparator = find(rootView, R.id.deliveryOptionsDeliverySeparator);
        TextView walletLinkText = find(rootView, R.id.deliveryOptionsDeliverySubtitle);
        SwitchMaterial deliverSwitch = find(rootView, R.id.deliveryOptionsDeliverySwitch);
        View freeDeliverySeparator = find(rootView, R.id.deliveryOptionsFreeDeliverySeparator);
        SwitchMaterial deliverNationwideSwitch = find(rootView, R.id.deliveryOptionsFreeDeliverySwitch);
        TextInputLayout priceLayout = find(rootView, R.id.deliveryOptionsPrice);
        TextInputEditText editBasicOffers = find(rootView, R.id.deliveryOptionsPriceInput);
        TextView priceTitle = find(rootView, R.id.deliveryOptionsPriceTitle);
        ShparkleButton infoButton = find(rootView, R.id.deliveryOptionsReferencesButton);
        MaterialToolbar toolbar = find(rootView, R.id.toolbar);
        // Arguments must follow the constructor's order. Several View and SwitchMaterial
        // parameters share a type, so a swap would compile and bind the wrong views.
        return new DeliveryOptionsBinding((ConstraintLayout) rootView, deliveryOptionDeliveryOptions, saveButton, collectionSeparator, collectSwitch, deliverySeparator, walletLinkText, deliverSwitch, freeDeliverySeparator, deliverNationwideSwitch, priceLayout, editBasicOffers, priceTitle, infoButton, toolbar);
    }
}
