/*
 * Holds typed references to the terms screen's views under a FrameLayout root: accept and decline
 * buttons, two acceptance texts, the message title and body, and a progress bar. The constructor
 * stores them unchecked, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class TermsConditionsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ShparkleButton acceptGdpr;
    public final TextView adyenIAcceptTerms;
    public final Button declineGdpr;
    public final ProgressBar progressBar;
    public final TextView peldarexIAcceptTerms;
    public final TextView termsMessageBody;
    public final TextView termsMessageTitle;

    /**
     * Four arguments are TextViews, so only their order keeps each field on the right view; no
     * argument is checked for null.
     */
    public TermsConditionsBinding(FrameLayout rootView, ShparkleButton acceptGdpr, TextView adyenIAcceptTerms, Button declineGdpr, ProgressBar progressBar, TextView peldarexIAcceptTerms, TextView termsMessageBody, TextView termsMessageTitle) {
        this.rootView = rootView;
        this.acceptGdpr = acceptGdpr;
        this.adyenIAcceptTerms = adyenIAcceptTerms;
        this.declineGdpr = declineGdpr;
        this.progressBar = progressBar;
        this.peldarexIAcceptTerms = peldarexIAcceptTerms;
        this.termsMessageBody = termsMessageBody;
        this.termsMessageTitle = termsMessageTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
