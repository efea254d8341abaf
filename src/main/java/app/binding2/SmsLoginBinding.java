/*
 * Inflates or wraps the SMS login confirmation screen. It exposes a toolbar, a scroll view, a
 * message line, a country spinner, the phone entry row with country-code and number fields, an
 * error text, a send button and a panel with the verify button. inflate hands the new root to
 * bind. bind resolves the eleven child views in constructor order and throws a
 * NullPointerException naming the first id not found. Otherwise it builds the binding with the
 * root cast to LinearLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.ShpMessageLineView;

/**
 * View binding of shp_login_sms_confirmation.xml: the toolbar and, in a scroll view, the message, the country picker with its dialling code, the phone number field with its error, the send button and the sent-SMS panel with the verify button.
 */
public final class SmsLoginBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Every field here has the same name as its layout id, so R.id.scrollView maps to scrollView.
     */
    public final MaterialToolbar toolbar;

    public final ScrollView scrollView;

    /**
     * A custom ShpMessageLineView. The lookup casts to it, so another view class under
     * R.id.messageView fails bind with ClassCastException.
     */
    public final ShpMessageLineView messageView;

    public final Spinner countrySpinner;

    public final LinearLayout phoneContainer;

    public final EditText countryCodeInput;

    public final EditText phoneInput;

    public final TextView errorView;

    public final Button sendButton;

    /**
     * A LinearLayout at R.id.smsSentView. verifyButton is looked up separately under its own id,
     * so both must exist whatever their nesting.
     */
    public final LinearLayout smsSentView;

    public final Button verifyButton;

    /**
     * Arguments are positional. countryCodeInput and phoneInput are adjacent EditTexts, and
     * sendButton and verifyButton are both Buttons, so swapping either pair compiles and exchanges
     * the fields.
     */
    public SmsLoginBinding(LinearLayout rootView, MaterialToolbar toolbar, ScrollView scrollView, ShpMessageLineView messageView, Spinner countrySpinner, LinearLayout phoneContainer, EditText countryCodeInput, EditText phoneInput, TextView errorView, Button sendButton, LinearLayout smsSentView, Button verifyButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.messageView = messageView;
        this.countrySpinner = countrySpinner;
        this.phoneContainer = phoneContainer;
        this.countryCodeInput = countryCodeInput;
        this.phoneInput = phoneInput;
        this.errorView = errorView;
        this.sendButton = sendButton;
        this.smsSentView = smsSentView;
        this.verifyButton = verifyButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SmsLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; attaching happens through addView
     * and needs a non-null parent.
     */
    public static SmsLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shp_login_sms_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView itself is not among the views searched, and it must be a LinearLayout for the final
     * cast.
     */
    public static SmsLoginBinding bind(View rootView) {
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
        id = R.id.messageView;
        ShpMessageLineView messageView = ViewBindings.findChildViewById(rootView, id);
        if (messageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.countrySpinner;
        Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
        if (countrySpinner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.phoneContainer;
        LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
        if (phoneContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.countryCodeInput;
        EditText countryCodeInput = ViewBindings.findChildViewById(rootView, id);
        if (countryCodeInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.phoneInput;
        EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
        if (phoneInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.errorView;
        TextView errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sendButton;
        Button sendButton = ViewBindings.findChildViewById(rootView, id);
        if (sendButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.smsSentView;
        LinearLayout smsSentView = ViewBindings.findChildViewById(rootView, id);
        if (smsSentView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Checked last. If both sendButton and verifyButton are missing, the message names
        // sendButton's id because it is checked first.
        id = R.id.verifyButton;
        Button verifyButton = ViewBindings.findChildViewById(rootView, id);
        if (verifyButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // All eleven lookups have succeeded here, so the constructor receives no null view.
        return new SmsLoginBinding((LinearLayout) rootView, toolbar, scrollView, messageView, countrySpinner, phoneContainer, countryCodeInput, phoneInput, errorView, sendButton, smsSentView, verifyButton);
    }
}
