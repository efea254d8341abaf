/*
 * Inflates or binds the buyer protection info layout. Both inflate overloads end in bind, which
 * finds the toolbar, the scroll view and the done button below the root, throws a
 * NullPointerException at the first one absent, and otherwise wraps the root cast to
 * ConstraintLayout.
 */
package app.ui.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_buyer_protection_info.xml under the names BuyerProtectionInfoActivity
 * reads: the toolbar, the scrolling content and the done button.
 */
public final class BuyerProtectionInfoBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialToolbar toolbar;

    public final ScrollView scrollView;

    /**
     * Holds the view whose layout id is doneButton, so this field's name and the id it is found by
     * differ.
     */
    public final ShparkleButton actionButton;

    public BuyerProtectionInfoBinding(ConstraintLayout rootView, MaterialToolbar toolbar, ScrollView scrollView, ShparkleButton actionButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BuyerProtectionInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it.
     */
    public static BuyerProtectionInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so inflate returns the layout's own root, not
        // parent; bind then searches the right view, and parent only lends its layout params.
        View root = inflater.inflate(R.layout.activity_buyer_protection_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BuyerProtectionInfoBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.scrollView;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.doneButton;
        ShparkleButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only after all three checks pass; for example, a root missing scrollView throws
        // with R.id.scrollView's name before doneButton is looked up.
        return new BuyerProtectionInfoBinding((ConstraintLayout) rootView, toolbar, scrollView, actionButton);
    }
}
