/*
 * Binds the tier-2 activity layout together with its two nested document sections. The constructor
 * resolves the direct views with find and passes the tier2Documents and tier3Documents roots to
 * KycTierDocumentsBinding.bind, which binds its own KycDocumentVerificationBinding in turn. One
 * bind call therefore builds the whole tree of bindings, and a missing id at any depth aborts it.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.peldarex.android.R;

/**
 * View binding of activity_kyc_tier_2.xml for KYCTier2Activity: the toolbar, the header, the tier-2 and
 * tier-3 documents, the privacy text, the progress indicator and the two buttons.
 */
public final class KycTier2ActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView headerText;
    public final MaterialButton primaryButton;
    public final TextView privacyText;
    public final ProgressBar progress;
    public final MaterialButton secondaryButton;
    public final KycTierDocumentsBinding tier2Documents;
    public final KycTierDocumentsBinding tier3Documents;
    public final MaterialToolbar toolbar;

    /**
     * The first missing id, in this order, throws, including ids missing inside the nested
     * sections.
     */
    private KycTier2ActivityBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.headerText = find(rootView, R.id.headerText);
        this.primaryButton = find(rootView, R.id.primaryButton);
        this.privacyText = find(rootView, R.id.privacyText);
        this.progress = find(rootView, R.id.progress);
        this.secondaryButton = find(rootView, R.id.secondaryButton);
        // find returns the included section's root as a View. bind then casts it to FrameLayout
        // and searches only inside that root for scrollView and documentVerification.
        this.tier2Documents = KycTierDocumentsBinding.bind(find(rootView, R.id.tier2Documents));
        // Both sections contain the same ids. Each nested lookup is limited to its own section
        // root, so tier 2 and tier 3 get separate views and bindings.
        this.tier3Documents = KycTierDocumentsBinding.bind(find(rootView, R.id.tier3Documents));
        this.toolbar = find(rootView, R.id.toolbar);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static KycTier2ActivityBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no LayoutParams until it is attached.
        return bind(inflater.inflate(R.layout.activity_kyc_tier_2, null, false));
    }

    public static KycTier2ActivityBinding bind(View rootView) {
        // The cast throws ClassCastException unless rootView is the layout's ConstraintLayout
        // root.
        return new KycTier2ActivityBinding((ConstraintLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
