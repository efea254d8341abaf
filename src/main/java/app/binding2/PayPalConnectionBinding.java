/*
 * Binds the connection layout under a RelativeLayout root: a connect button, a TextView label, a
 * progress bar and a web view. The two inflate overloads lead to bind, which resolves the four ids
 * in order and throws NullPointerException for the first missing one. The resulting fields never
 * change after construction.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_paypal_connection.xml: the connect button, the connected label, the web view and its progress bar.
 */
public final class PayPalConnectionBinding implements ViewBinding {

    public final RelativeLayout rootView;

    /**
     * Holds the ShparkleButton found under id payPalConnectionButton.
     */
    public final ShparkleButton connectButton;

    /**
     * Holds the TextView found under id connectedTextView.
     */
    public final TextView connectedLabel;

    public final ProgressBar progressBar;

    /**
     * Found under id webview, all lowercase, which is a different id from the webView used by the
     * buyer-benefits binding.
     */
    public final WebView webView;

    public PayPalConnectionBinding(RelativeLayout rootView, ShparkleButton connectButton, TextView connectedLabel, ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.connectButton = connectButton;
        this.connectedLabel = connectedLabel;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PayPalConnectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PayPalConnectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only lends layout params. Attachment, when requested,
        // happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_paypal_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PayPalConnectionBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.payPalConnectionButton;
        ShparkleButton connectButton = ViewBindings.findChildViewById(rootView, id);
        if (connectButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.connectedTextView;
        TextView connectedLabel = ViewBindings.findChildViewById(rootView, id);
        if (connectedLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The progressBar id also appears in other layouts; the lookup is scoped to views under
        // this rootView, so it finds the one in this tree.
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.webview;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a RelativeLayout, else ClassCastException is thrown after all four
        // lookups succeed.
        return new PayPalConnectionBinding((RelativeLayout) rootView, connectButton, connectedLabel, progressBar, webView);
    }
}
