/*
 * A Kotlin Function0 for an IAgreeActivity either closes the activity or inflates activity_i_agree
 * and collects its required child views into an IAgreeBinding, chosen by the integer fixed at
 * construction. The binding path looks up eight ids in a fixed order and stops at the first one
 * missing, keeping that id so the thrown NullPointerException can name it through its resource
 * name. Nothing is cached, so each invoke() with a non-zero index inflates a new view tree.
 */
package app.hilt.activity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.binding.IAgreeBinding;

import app.res.LayoutResources;
import app.res.ViewIds;

import com.peldarex.android.feature.usersupport.restriction.IAgreeActivity;

/** Finishes the activity (case 0) or inflates and binds its layout (any other case). */
public final class IAgreeBinder implements Function0 {

    public final IAgreeActivity activity;
    /**
     * Only 0 is special; every other value, including negatives, takes the inflate-and-bind path.
     */
    public final int caseIndex;

    public IAgreeBinder(IAgreeActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * Returns Unit.INSTANCE after finishing, or a new IAgreeBinding. Throws NullPointerException when a
     * required view is absent from the inflated layout.
     */
    @Override
    public final Object invoke() {
        // A local alias of the activity, used for both finish() and the layout inflater.
        IAgreeActivity host = activity;
        switch (caseIndex) {
            case 0:
                // finish() is called and Unit.INSTANCE is returned directly; no view is touched on
                // this path.
                host.finish();
                return Unit.INSTANCE;
            default: {
                // With a null parent and attachToRoot false, inflate returns the layout's own
                // root, unattached. That root is later cast to ConstraintLayout, which throws
                // ClassCastException if the layout's root is another type.
                android.view.View view = host.getLayoutInflater().inflate(LayoutResources.activity_i_agree, null, false);
                // Despite its name, this variable ends up holding the id of whichever view was
                // found missing, and it is read only on the failure path at the end.
                int idEmailEditText;
                int idAddressInputImage = ViewIds.addressInputImage;
                // findChildViewById returns null when no descendant has the id, and each null
                // sends control to the matching else branch.
                android.widget.ImageView addressInputImage = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, idAddressInputImage);
                if (addressInputImage != null) {
                    int idButtonShadow = ViewIds.buttonShadow;
                    android.view.View buttonShadow = androidx.viewbinding.ViewBindings.findChildViewById(view, idButtonShadow);
                    if (buttonShadow != null) {
                        int idEmailContainer = ViewIds.emailContainer;
                        com.google.android.material.textfield.TextInputLayout emailContainer = (com.google.android.material.textfield.TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, idEmailContainer);
                        if (emailContainer != null) {
                            idEmailEditText = ViewIds.emailEditText;
                            com.google.android.material.textfield.TextInputEditText emailEditText = (com.google.android.material.textfield.TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(view, idEmailEditText);
                            // This if has no else: when emailEditText is missing, the variable
                            // already holds ViewIds.emailEditText, so falling through reports the
                            // right id.
                            if (emailEditText != null) {
                                int idIAgreeButtonContainer = ViewIds.iAgreeButtonContainer;
                                com.peldarex.android.core.customviews.buttons.ShparkleButton iAgreeButtonContainer = (com.peldarex.android.core.customviews.buttons.ShparkleButton) androidx.viewbinding.ViewBindings.findChildViewById(view, idIAgreeButtonContainer);
                                if (iAgreeButtonContainer != null) {
                                    int idReasonText = ViewIds.reasonText;
                                    android.widget.TextView reasonText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, idReasonText);
                                    if (reasonText != null) {
                                        int idScrollView = ViewIds.scrollView;
                                        android.widget.ScrollView scrollView = (android.widget.ScrollView) androidx.viewbinding.ViewBindings.findChildViewById(view, idScrollView);
                                        if (scrollView != null) {
                                            int idToolbar = ViewIds.toolbar;
                                            com.google.android.material.appbar.MaterialToolbar toolbar = (com.google.android.material.appbar.MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, idToolbar);
                                            if (toolbar != null) {
                                                // This is reached only when all eight lookups are
                                                // non-null.
                                                return new IAgreeBinding((androidx.constraintlayout.widget.ConstraintLayout) view, buttonShadow, emailContainer, emailEditText, iAgreeButtonContainer, reasonText, scrollView, toolbar);
                                            }
                                            // Reached only when the toolbar is missing, so its id
                                            // is what gets reported.
                                            idEmailEditText = idToolbar;
                                        } else {
                                            idEmailEditText = idScrollView;
                                        }
                                    } else {
                                        idEmailEditText = idReasonText;
                                    }
                                } else {
                                    idEmailEditText = idIAgreeButtonContainer;
                                }
                            }
                        } else {
                            idEmailEditText = idEmailContainer;
                        }
                    } else {
                        idEmailEditText = idButtonShadow;
                    }
                } else {
                    idEmailEditText = idAddressInputImage;
                }
                // For example, if reasonText is missing, the variable holds ViewIds.reasonText and
                // the message becomes the prefix plus that id's full resource name in
                // package:type/entry form. getResourceName throws Resources.NotFoundException
                // instead if the id is unknown.
                String missingId = view.getResources().getResourceName(idEmailEditText);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
    }
}
