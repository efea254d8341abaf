/*
 * Wraps the buyer-benefits layout, a RelativeLayout with a progress bar and a web view, in a
 * binding whose fields are fixed at construction. inflate builds the tree and passes it to bind.
 * bind checks progressBar first and webView second, and throws NullPointerException for the first
 * one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of activity_paypal_buyer_benefits.xml: the web view that shows the buyer benefits and its progress bar.
 */
public final class PayPalBuyerBenefitsBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final ProgressBar progressBar;

    public final WebView webView;

    public PayPalBuyerBenefitsBinding(RelativeLayout rootView, ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PayPalBuyerBenefitsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PayPalBuyerBenefitsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only lends layout params. A true attachToParent needs a
        // non-null parent, or addView fails.
        View root = inflater.inflate(R.layout.activity_paypal_buyer_benefits, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PayPalBuyerBenefitsBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // The lookup searches the views under rootView by id; if this one is missing, the webView
        // lookup never runs.
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        return new PayPalBuyerBenefitsBinding((RelativeLayout) rootView, progressBar, webView);
    }
}
