/*
 * Binds one tier's documents section. bind casts the root to FrameLayout, and the constructor
 * finds the scroll view and the nested verification view, wrapping the latter with
 * KycDocumentVerificationBinding.bind. Only bind is offered, so the section is always bound from a
 * view that is already inflated, as KycTier2ActivityBinding does for both tiers.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of view_kyc_tier_documents.xml: one tier's document verification inside its scroll view.
 */
public final class KycTierDocumentsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final KycDocumentVerificationBinding documentVerification;
    public final ScrollView scrollView;

    private KycTierDocumentsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.scrollView = find(rootView, R.id.scrollView);
        // The nested bind casts the found view to LinearLayout and resolves its sixteen children.
        // A missing id deep in the verification layout therefore throws here, while this binding
        // is being built.
        this.documentVerification = KycDocumentVerificationBinding.bind(find(rootView, R.id.documentVerification));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The cast throws ClassCastException when rootView is not the section's FrameLayout root.
     */
    public static KycTierDocumentsBinding bind(View rootView) {
        return new KycTierDocumentsBinding((FrameLayout) rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
