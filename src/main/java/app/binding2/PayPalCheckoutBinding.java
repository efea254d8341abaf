/*
 * Binds the checkout layout's toolbar, its title text, a close view and a progress bar under a
 * RelativeLayout root. inflate creates the tree from the layout and adds it to the given parent
 * only when asked, then calls bind. bind looks up four ids in turn and stops with a
 * NullPointerException at the first one not found. A binding it returns therefore holds four
 * non-null views.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of activity_pay_pal_checkout.xml: the toolbar with its title and close button, and the progress bar.
 */
public final class PayPalCheckoutBinding implements ViewBinding {

    public final RelativeLayout rootView;

    /**
     * Holds the TextView found under id toolbarClose.
     */
    public final TextView payButton;

    public final ProgressBar progressBar;

    /**
     * Holds the TextView found under id activityTitle.
     */
    public final TextView titleView;

    public final Toolbar toolbar;

    public PayPalCheckoutBinding(RelativeLayout rootView, TextView payButton, ProgressBar progressBar, TextView titleView, Toolbar toolbar) {
        this.rootView = rootView;
        this.payButton = payButton;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PayPalCheckoutBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    public static PayPalCheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root. The addView below attaches it only
        // when attachToParent is true, and that case requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_pay_pal_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PayPalCheckoutBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // The close view is checked first, so a layout missing both it and the toolbar reports
        // toolbarClose.
        id = R.id.toolbarClose;
        TextView payButton = ViewBindings.findChildViewById(rootView, id);
        if (payButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.activityTitle;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // A root of any type other than RelativeLayout throws ClassCastException here.
        return new PayPalCheckoutBinding((RelativeLayout) rootView, payButton, progressBar, titleView, toolbar);
    }
}
