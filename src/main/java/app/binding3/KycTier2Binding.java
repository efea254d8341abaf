/*
 * Holds the views of a verification screen as final public fields, all passed to the constructor,
 * and returns the ConstraintLayout root from getRoot. Unlike KycTier2ActivityBinding, it looks
 * nothing up: the two document sections arrive as KYCDocumentUploadView instances rather than as
 * nested bindings, and nothing here checks that any view exists.
 */
package app.binding3;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.wallet.KYCDocumentUploadView;

/**
 * View binding of the tier-2 verification screen for the views that KycTier2ViewCallable looks up.
 */
public final class KycTier2Binding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView changeButton;
    public final FrameLayout ctaCard;
    public final TextView emailTextView;
    public final FrameLayout kycInformationContainerLayout;
    public final KYCDocumentUploadView kycTier2VerificationComponent;
    public final KYCDocumentUploadView kycTier3VerificationComponent;
    public final LinearLayout loadingView;
    public final TextView privacyPolicyTextView;
    public final ShparkleButton saveButton;
    public final MaterialToolbar toolbar;
    public final TextView userNameTextView;

    /**
     * Twelve arguments are stored in field order. Four are TextViews, two are FrameLayouts and two
     * are KYCDocumentUploadViews, so swapping two arguments of the same type still compiles but
     * puts views into the wrong fields. For example, exchanging the tier-2 and tier-3 components
     * would make each field refer to the other tier's view.
     */
    public KycTier2Binding(ConstraintLayout rootView, TextView changeButton, FrameLayout ctaCard, TextView emailTextView, FrameLayout kycInformationContainerLayout, KYCDocumentUploadView kycTier2VerificationComponent, KYCDocumentUploadView kycTier3VerificationComponent, LinearLayout loadingView, TextView privacyPolicyTextView, ShparkleButton saveButton, MaterialToolbar toolbar, TextView userNameTextView) {
        this.rootView = rootView;
        this.changeButton = changeButton;
        this.ctaCard = ctaCard;
        this.emailTextView = emailTextView;
        this.kycInformationContainerLayout = kycInformationContainerLayout;
        this.kycTier2VerificationComponent = kycTier2VerificationComponent;
        this.kycTier3VerificationComponent = kycTier3VerificationComponent;
        this.loadingView = loadingView;
        this.privacyPolicyTextView = privacyPolicyTextView;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
        this.userNameTextView = userNameTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
