/*
 * Builds the address screen's view binding or closes the screen, depending on the mode fixed at
 * construction, and each invoke call repeats that one action. Mode 0 inflates the address layout,
 * looks up each required child view in a fixed order and wraps the root and found views in an
 * ActivityAddressBinding, throwing if any lookup fails. Any other mode finishes the held activity
 * and returns Unit.
 */
package app.resources8;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import app.address.databinding.ActivityAddressBinding;
import app.resources10.Layout2;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.address.AddressActivity;

public final class AddressActivityBinder implements Function0 {

    /**
     * Selects the action in invoke: 0 builds the binding, and every other value finishes the
     * activity.
     */
    public final int mode;
    public final AddressActivity activity;

    public AddressActivityBinder(AddressActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (mode) {
            case 0: {
                int requestCode = AddressActivity.REQUEST_CODE;

                // Holds the id of the lookup being tried, so when one returns null the nested ifs
                // fall through with id still naming that view, and the error message reports it.
                int id;
                // Inflated with no parent and without attaching, so the returned root is detached
                // and the caller must attach it.
                final View layoutItem = activity.getLayoutInflater().inflate(Layout2.activity_address, null, false);

                id = ViewIds.addAddressButton;
                // Lookups run in a fixed order and stop at the first missing view; for example, if
                // the scroll view is absent, the toolbar lookups never run and id equals
                // ViewIds.scrollView.
                ShparkleButton addAddressButton = (ShparkleButton) ViewBindings.findChildViewById(layoutItem, id);
                if (addAddressButton != null) {
                    id = ViewIds.firstAddressView;
                    FragmentContainerView firstAddressView = (FragmentContainerView) ViewBindings.findChildViewById(layoutItem, id);
                    if (firstAddressView != null) {
                        id = ViewIds.privacyPolicyView;
                        TextView privacyPolicyView = (TextView) ViewBindings.findChildViewById(layoutItem, id);
                        if (privacyPolicyView != null) {
                            id = ViewIds.scrollView;
                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(layoutItem, id);
                            if (scrollView != null) {
                                id = ViewIds.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(layoutItem, id);
                                if (toolbar != null) {
                                    id = ViewIds.toolbarClear;
                                    TextView toolbarClear = (TextView) ViewBindings.findChildViewById(layoutItem, id);
                                    if (toolbarClear != null) {
                                        id = ViewIds.toolbarTitle;
                                        TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(layoutItem, id);
                                        if (toolbarTitle != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // whose root is another view type fails here with a
                                            // ClassCastException.
                                            ActivityAddressBinding binding = new ActivityAddressBinding((ConstraintLayout) layoutItem, addAddressButton, privacyPolicyView, scrollView, toolbar, toolbarClear);
                                            return binding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Turns the numeric id into its resource name so the exception text names the
                // missing view rather than a number.
                String missingId = layoutItem.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            default: {
                int requestCode = AddressActivity.REQUEST_CODE;
                // Finishes the activity and returns Unit, since Function0 must return a value.
                activity.finish();
                Unit unit = Unit.INSTANCE;
                return unit;
            }
        }
    }
}
