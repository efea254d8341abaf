/*
 * Inflates or binds the ad consent screen and checks that the bottom sheet, both buttons, the
 * scroll view and the outside area are present. Either inflate ends in bind, which looks up the
 * five children one by one and throws on the first absent one, so a returned binding never holds a
 * null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of activity_ad_consent.xml: the consent bottom sheet with its scroll view and two buttons, and the area outside it.
 */
public final class ActivityAdConsentBinding implements ViewBinding {

    public final CoordinatorLayout rootView;

    public final LinearLayout bottomSheet;

    public final Button primaryCta;

    public final NestedScrollView scrollView;

    public final Button secondaryCta;

    public final View touchOutside;

    /**
     * Private, so the only way to get a binding is through bind.
     */
    private ActivityAdConsentBinding(CoordinatorLayout rootView, LinearLayout bottomSheet, Button primaryCta, NestedScrollView scrollView, Button secondaryCta, View touchOutside) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.primaryCta = primaryCta;
        this.scrollView = scrollView;
        this.secondaryCta = secondaryCta;
        this.touchOutside = touchOutside;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityAdConsentBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ActivityAdConsentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent gives the root layout params from it; attaching is left to the
        // next step, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_ad_consent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAdConsentBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.bottomSheet;
        // Searches only the root's children in child order, returning the first match, and returns
        // null when rootView is not a ViewGroup.
        LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
        if (bottomSheet == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.primaryCta;
        Button primaryCta = ViewBindings.findChildViewById(rootView, id);
        if (primaryCta == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.secondaryCta;
        Button secondaryCta = ViewBindings.findChildViewById(rootView, id);
        if (secondaryCta == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.touchOutside;
        // touchOutside is kept as a plain View, so a view of any type with this id passes.
        View touchOutside = ViewBindings.findChildViewById(rootView, id);
        if (touchOutside == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Throws ClassCastException unless the root is a CoordinatorLayout.
        return new ActivityAdConsentBinding((CoordinatorLayout) rootView, bottomSheet, primaryCta, scrollView, secondaryCta, touchOutside);
    }
}
