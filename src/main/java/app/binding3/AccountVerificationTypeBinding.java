/*
 * Holds typed references to the verification type screen under a ConstraintLayout root: the
 * toolbar, a container frame, and three texts for choosing driver's licence, ID card or passport.
 * The constructor stores them as given, and getRoot returns the root.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for the views that its factory looks up.
 */
public final class AccountVerificationTypeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout selectIdTypeContainer;
    public final MaterialToolbar toolbar;
    public final TextView verifyWithDriversLicenseTextView;
    public final TextView verifyWithIDCardTextView;
    public final TextView verifyWithPassportTextView;

    /**
     * The three choice texts share the TextView type, so only argument order ties each one to its
     * field; nothing is checked for null.
     */
    public AccountVerificationTypeBinding(ConstraintLayout rootView, FrameLayout selectIdTypeContainer, MaterialToolbar toolbar, TextView verifyWithDriversLicenseTextView, TextView verifyWithIDCardTextView, TextView verifyWithPassportTextView) {
        this.rootView = rootView;
        this.selectIdTypeContainer = selectIdTypeContainer;
        this.toolbar = toolbar;
        this.verifyWithDriversLicenseTextView = verifyWithDriversLicenseTextView;
        this.verifyWithIDCardTextView = verifyWithIDCardTextView;
        this.verifyWithPassportTextView = verifyWithPassportTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
