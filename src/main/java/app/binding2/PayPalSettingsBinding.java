/*
 * Binds the settings layout under a FrameLayout root: three TextView rows, a disconnect button
 * that is itself a FrameLayout, and a RelativeLayout loading view. inflate inflates the layout and
 * optionally attaches it, then calls bind. bind looks up five ids in a fixed order and throws
 * NullPointerException for the first one missing. Every field is final and non-null in any binding
 * bind returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of activity_paypal_settings.xml as the PayPal settings screen looks it up: the buy,
 * sell and privacy settings rows, the disconnect button and the loading view.
 */
public final class PayPalSettingsBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final TextView buyOptionRow;

    public final TextView sellOptionRow;

    public final TextView privacySettingsRow;

    /**
     * Declared as FrameLayout, so only FrameLayout and View methods are available on it without a
     * cast.
     */
    public final FrameLayout disconnectButton;

    /**
     * Holds the RelativeLayout found under id loadingView.
     */
    public final RelativeLayout loadingView;

    public PayPalSettingsBinding(FrameLayout rootView, TextView buyOptionRow, TextView sellOptionRow, TextView privacySettingsRow, FrameLayout disconnectButton, RelativeLayout loadingView) {
        this.rootView = rootView;
        this.buyOptionRow = buyOptionRow;
        this.sellOptionRow = sellOptionRow;
        this.privacySettingsRow = privacySettingsRow;
        this.disconnectButton = disconnectButton;
        this.loadingView = loadingView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PayPalSettingsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root carries no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static PayPalSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView separately means the parent's
        // layout params apply either way. attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_paypal_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PayPalSettingsBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // Views are checked in this order: buy, sell, privacy, disconnect button, loading view.
        // For example, a layout missing both sellOptionRow and loadingView reports sellOptionRow.
        id = R.id.buyOptionRow;
        TextView buyOptionRow = ViewBindings.findChildViewById(rootView, id);
        if (buyOptionRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sellOptionRow;
        TextView sellOptionRow = ViewBindings.findChildViewById(rootView, id);
        if (sellOptionRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.privacySettingsRow;
        TextView privacySettingsRow = ViewBindings.findChildViewById(rootView, id);
        if (privacySettingsRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.disconnectButton;
        // findChildViewById returns a generic type, so a view under this id that is not a
        // FrameLayout throws ClassCastException at this assignment rather than
        // NullPointerException.
        FrameLayout disconnectButton = ViewBindings.findChildViewById(rootView, id);
        if (disconnectButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loadingView;
        RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must itself be a FrameLayout, or this cast throws ClassCastException.
        return new PayPalSettingsBinding((FrameLayout) rootView, buyOptionRow, sellOptionRow, privacySettingsRow, disconnectButton, loadingView);
    }
}
