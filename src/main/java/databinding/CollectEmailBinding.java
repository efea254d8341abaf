/*
 * Binds the email collection screen. inflate builds the tree from its layout and passes the root
 * to bind, which finds the five child views by id and fails on the first one that is missing. The
 * private constructor stores those views in final fields, which are set once and never change.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_collect_email.xml: the title and body texts, the email field and the ok and not-now buttons.
 */
public final class CollectEmailBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * This field is found under the id descriptionText.
     */
    public final TextView bodyText;

    public final TextInputEditText emailInput;

    /**
     * This field is found under the id listItemWithoutBuyNow; bind only requires it to be a
     * TextView.
     */
    public final TextView notNowButton;

    /**
     * If the view with the id okButton is not a ShparkleButton, the assignment in bind throws a
     * ClassCastException.
     */
    public final ShparkleButton okButton;

    /**
     * This field is found under the id mainText.
     */
    public final TextView titleText;

    private CollectEmailBinding(ConstraintLayout rootView, TextView bodyText, TextInputEditText emailInput, TextView notNowButton, ShparkleButton okButton, TextView titleText) {
        this.rootView = rootView;
        this.bodyText = bodyText;
        this.emailInput = emailInput;
        this.notNowButton = notNowButton;
        this.okButton = okButton;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CollectEmailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching and is added to parent only when asked, so parent
     * must not be null if attachToParent is true.
     */
    public static CollectEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_collect_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The checks run in this order: descriptionText, emailEditText, listItemWithoutBuyNow,
     * okButton, mainText. If two views are missing, the message names the earlier one. The root
     * must be a ConstraintLayout for the final cast.
     */
    public static CollectEmailBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.descriptionText;
        TextView bodyText = ViewBindings.findChildViewById(rootView, id);
        if (bodyText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.emailEditText;
        TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
        if (emailInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.listItemWithoutBuyNow;
        TextView notNowButton = ViewBindings.findChildViewById(rootView, id);
        if (notNowButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.okButton;
        ShparkleButton okButton = ViewBindings.findChildViewById(rootView, id);
        if (okButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.mainText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new CollectEmailBinding((ConstraintLayout) rootView, bodyText, emailInput, notNowButton, okButton, titleText);
    }
}
