/*
 * Holds the account settings screen's root layout, its toolbar and four text rows for password
 * change, privacy settings, purchase restore and terms. The constructor stores each reference as
 * given, with no lookup and no null checks.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for the views that its factory looks up.
 */
public final class AccountSettingsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView changePasswordButton;
    public final TextView privacySettingsButton;
    public final TextView restoreInAppPurchase;
    public final TextView termsAndConditionsButton;
    public final MaterialToolbar toolbar;

    public AccountSettingsBinding(ConstraintLayout rootView, TextView changePasswordButton, TextView privacySettingsButton, TextView restoreInAppPurchase, TextView termsAndConditionsButton, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.changePasswordButton = changePasswordButton;
        this.privacySettingsButton = privacySettingsButton;
        this.restoreInAppPurchase = restoreInAppPurchase;
        this.termsAndConditionsButton = termsAndConditionsButton;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the layout passed to the constructor.
        return rootView;
    }
}
