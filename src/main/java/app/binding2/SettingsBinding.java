/*
 * Holds the settings screen's views: the root LinearLayout, a premium pill and premium row, a
 * toolbar and a column of TextView rows for account, payment, help, legal and log-out entries. The
 * constructor stores the views it is given and resolves three more itself by searching the root:
 * the not-verified notice and the two premium headers. The class only carries references. It
 * inflates nothing and checks none of its arguments, so a null passed in stays null in its field.
 */
package app.binding2;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.pill.PillView;

/**
 * View binding for the views that its factory looks up.
 */
public final class SettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final PillView premiumPillView;
    public final TextView settingsAboutPeldarex;
    public final TextView settingsAccountSettings;
    public final TextView settingsEditProfile;
    public final TextView settingsEmails;
    public final TextView settingsFeedback;
    public final TextView settingsHelpCentre;
    public final TextView settingsLogOut;
    public final TextView settingsLovePeldarex;
    public final TextView settingsNotifications;
    public final TextView settingsPayPal;
    public final TextView settingsPaymentMethods;
    public final TextView settingsPayoutDetails;
    public final ConstraintLayout settingsPremium;
    public final TextView settingsPrivacyPolicy;
    public final TextView settingsProfileVerification;

    /** Shown while the account is not verified; looked up from the root (the factory passes no argument for it). */
    public final TextView settingsNotVerified;

    /** Headers of the premium row: subscribe when the user has no premium, unsubscribe when they have. */
    public final TextView settingsSubscribeHeader;

    public final TextView settingsUnsubscribeHeader;
    public final TextView settingsSavedLocations;
    public final TextView settingsPeldarexVersion;
    public final TextView settingsTermsConditions;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are matched by position, and most of these parameters are TextViews. Swapping two
     * TextView arguments still compiles, and each field then points at the other row's view.
     */
    public SettingsBinding(LinearLayout rootView, PillView premiumPillView, TextView settingsAboutPeldarex, TextView settingsAccountSettings, TextView settingsEditProfile, TextView settingsEmails, TextView settingsFeedback, TextView settingsHelpCentre, TextView settingsLogOut, TextView settingsLovePeldarex, TextView settingsNotifications, TextView settingsPayPal, TextView settingsPaymentMethods, TextView settingsPayoutDetails, ConstraintLayout settingsPremium, TextView settingsPrivacyPolicy, TextView settingsProfileVerification, TextView settingsSavedLocations, TextView settingsPeldarexVersion, TextView settingsTermsConditions, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.premiumPillView = premiumPillView;
        this.settingsAboutPeldarex = settingsAboutPeldarex;
        this.settingsAccountSettings = settingsAccountSettings;
        this.settingsEditProfile = settingsEditProfile;
        this.settingsEmails = settingsEmails;
        this.settingsFeedback = settingsFeedback;
        this.settingsHelpCentre = settingsHelpCentre;
        this.settingsLogOut = settingsLogOut;
        this.settingsLovePeldarex = settingsLovePeldarex;
        this.settingsNotifications = settingsNotifications;
        this.settingsPayPal = settingsPayPal;
        this.settingsPaymentMethods = settingsPaymentMethods;
        this.settingsPayoutDetails = settingsPayoutDetails;
        this.settingsPremium = settingsPremium;
        this.settingsPrivacyPolicy = settingsPrivacyPolicy;
        this.settingsProfileVerification = settingsProfileVerification;
        // View.findViewById checks the root and then its descendants and returns null when no view
        // has the id. These three fields are therefore null when the layout lacks the id. The
        // result is cast to TextView at assignment, so a view of another type under the id throws
        // ClassCastException here.
        this.settingsNotVerified = rootView.findViewById(com.peldarex.android.R.id.settingsNotVerified);
        this.settingsSubscribeHeader = rootView.findViewById(com.peldarex.android.R.id.settingsSubscribeHeader);
        this.settingsUnsubscribeHeader = rootView.findViewById(com.peldarex.android.R.id.settingsUnsubscribeHeader);
        this.settingsSavedLocations = settingsSavedLocations;
        this.settingsPeldarexVersion = settingsPeldarexVersion;
        this.settingsTermsConditions = settingsTermsConditions;
        this.toolbar = toolbar;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get layout methods
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
