/*
 * Supplies one of two zero-argument actions to the delivery options activity, picked by the mode
 * set at construction. Mode 0 ends the screen with a cancelled result and returns Unit. Any other
 * mode inflates the delivery options layout and builds a DeliveryOptionsBinding from it. It looks
 * up each required child view by id in a fixed order and stops at the first one that is absent. A
 * missing view ends in a NullPointerException naming that view's resource, so a layout that lacks
 * any listed id never yields a binding.
 */
package deliveryoptions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity;

import databinding.DeliveryOptionsBinding;

import listing.R;

/**
 * Typed as a raw Function0, so the caller gets Unit in mode 0 and a DeliveryOptionsBinding
 * otherwise and has to cast the result itself.
 */
public final class DeliveryOptionsViewBinder implements Function0 {

    /**
     * 0 closes the screen; any other value builds the binding.
     */
    public final int mode;
    public final DeliveryOptionsActivity activity;

    public DeliveryOptionsViewBinder(DeliveryOptionsActivity deliveryOptionsActivity, int mode) {
        this.mode = mode;
        this.activity = deliveryOptionsActivity;
    }

    @Override
    public final Object invoke() {
        DeliveryOptionsActivity deliveryOptionsActivity = this.activity;
        // Each call repeats its branch, so invoking the binding mode twice inflates and checks a
        // fresh view tree both times.
        switch (this.mode) {
            case 0:
                int defaultFlag = DeliveryOptionsActivity.DEFAULT_FLAG;
                // It must be set before finish() so the caller receives it.
                deliveryOptionsActivity.setResult(Activity.RESULT_CANCELED);
                // finish only requests that the activity close; control continues and returns Unit
                // at once.
                deliveryOptionsActivity.finish();
                return Unit.INSTANCE;
            default:
                int defaultFlagValue = DeliveryOptionsActivity.DEFAULT_FLAG;
                // Inflated with a null parent and attachToRoot false, so the tree is detached and
                // the caller decides where it goes; the root is later cast to ConstraintLayout, so
                // the layout's root must be one.
                View inflate = deliveryOptionsActivity.getLayoutInflater().inflate(R.layout.activity_delivery_options, (ViewGroup) null, false);
                // id of the view being looked up, reported if it is missing
                int missingId = R.id.deliveryOptionDeliveryOptions;
                // missingId always holds the id of the view about to be searched. When a lookup
                // returns null and the nesting falls through, it names exactly that view; e.g. if
                // the apply button is absent, missingId is deliveryOptionsApply when control
                // reaches the throw.
                ConstraintLayout deliveryOptionsLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionDeliveryOptions);
                // Each null check guards the next lookup; a failed check skips every inner lookup
                // and drops straight to the error after the nesting.
                if (deliveryOptionsLayout != null) {
                    missingId = R.id.deliveryOptionsApply;
                    // The cast assumes the view with this id is a ShparkleButton; a view of
                    // another type fails with ClassCastException, not with the missing-view error,
                    // and the same holds for every typed lookup below.
                    ShparkleButton applyButton = (ShparkleButton) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsApply);
                    if (applyButton != null) {
                        missingId = R.id.deliveryOptionsCollectionSeparator;
                        View collectionSeparator = ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsCollectionSeparator);
                        if (collectionSeparator != null) {
                            missingId = R.id.deliveryOptionsCollectionSubtitle;
                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsCollectionSubtitle)) != null) {
                                missingId = R.id.deliveryOptionsCollectionSwitch;
                                // Kept for the binding as deliveryOptionsCollectionSwitch, whose
                                // checked state the listeners read when deciding whether apply is
                                // enabled.
                                SwitchMaterial collectionSwitch = (SwitchMaterial) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsCollectionSwitch);
                                if (collectionSwitch != null) {
                                    missingId = R.id.deliveryOptionsCollectionTitle;
                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsCollectionTitle)) != null) {
                                        missingId = R.id.deliveryOptionsDeliverySeparator;
                                        View deliverySeparator = ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsDeliverySeparator);
                                        if (deliverySeparator != null) {
                                            missingId = R.id.deliveryOptionsDeliverySubtitle;
                                            TextView deliverySubtitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsDeliverySubtitle);
                                            if (deliverySubtitle != null) {
                                                missingId = R.id.deliveryOptionsDeliverySwitch;
                                                // Kept as deliveryOptionsDeliverySwitch, the second
                                                // switch in the apply-enable check.
                                                SwitchMaterial deliverySwitch = (SwitchMaterial) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsDeliverySwitch);
                                                if (deliverySwitch != null) {
                                                    missingId = R.id.deliveryOptionsDeliveryTitle;
                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsDeliveryTitle)) != null) {
                                                        missingId = R.id.deliveryOptionsFreeDeliveryDescription;
                                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsFreeDeliveryDescription)) != null) {
                                                            missingId = R.id.deliveryOptionsFreeDeliverySeparator;
                                                            View freeDeliverySeparator = ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsFreeDeliverySeparator);
                                                            if (freeDeliverySeparator != null) {
                                                                missingId = R.id.deliveryOptionsFreeDeliverySwitch;
                                                                // Looked up like the other switches and passed into
                                                                // the binding with them.
                                                                SwitchMaterial freeDeliverySwitch = (SwitchMaterial) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsFreeDeliverySwitch);
                                                                if (freeDeliverySwitch != null) {
                                                                    missingId = R.id.deliveryOptionsFreeDeliveryTitle;
                                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsFreeDeliveryTitle)) != null) {
                                                                        missingId = R.id.deliveryOptionsPrice;
                                                                        // This TextInputLayout becomes deliveryOptionsPrice,
                                                                        // the view whose visibility the price toggle
                                                                        // listener changes; its inner edit text is looked up
                                                                        // on its own below.
                                                                        TextInputLayout priceLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsPrice);
                                                                        if (priceLayout != null) {
                                                                            missingId = R.id.deliveryOptionsPriceGroup;
                                                                            if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsPriceGroup)) != null) {
                                                                                missingId = R.id.deliveryOptionsPriceInput;
                                                                                // The edit text goes into the binding next to the
                                                                                // layout that wraps it.
                                                                                TextInputEditText priceInput = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsPriceInput);
                                                                                if (priceInput != null) {
                                                                                    missingId = R.id.deliveryOptionsPriceTitle;
                                                                                    // Becomes deliveryOptionsPriceTitle, shown when the
                                                                                    // price toggle is off and hidden when it is on.
                                                                                    TextView priceTitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsPriceTitle);
                                                                                    if (priceTitle != null) {
                                                                                        missingId = R.id.deliveryOptionsReferencesButton;
                                                                                        // Becomes deliveryOptionsReferencesButton, toggled
                                                                                        // together with the price title.
                                                                                        ShparkleButton referencesButton = (ShparkleButton) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsReferencesButton);
                                                                                        if (referencesButton != null) {
                                                                                            missingId = R.id.deliveryOptionsScroll;
                                                                                            if (((ScrollView) ViewBindings.findChildViewById(inflate, R.id.deliveryOptionsScroll)) != null) {
                                                                                                // The toolbar is the last required view; only when
                                                                                                // it too is found does the method return a binding.
                                                                                                missingId = R.id.toolbar;
                                                                                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                                                                                if (toolbar != null) {
                                                                                                    // Arguments are positional, so their order must
                                                                                                    // match DeliveryOptionsBinding's parameter list; the
                                                                                                    // root goes first, cast to ConstraintLayout.
                                                                                                    return new DeliveryOptionsBinding((ConstraintLayout) inflate, deliveryOptionsLayout, applyButton, collectionSeparator, collectionSwitch, deliverySeparator, deliverySubtitle, deliverySwitch, freeDeliverySeparator, freeDeliverySwitch, priceLayout, priceInput, priceTitle, referencesButton, toolbar);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns the numeric
                // id into its full package:type/entry name for the message.
                String resourceName = inflate.getResources().getResourceName(missingId);
                // The failure is thrown rather than returned, so the activity never receives a
                // partial binding.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
