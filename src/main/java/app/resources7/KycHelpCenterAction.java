/*
 * Acts as a Function0 whose kind chooses one of three actions on a KYCTier2HelpCenterActivity.
 * Kind 0 inflates the help center layout and returns its binding, and kind 1 finishes the
 * activity. Any other value reads the EXTRA_TIER_3_VERIFICATION_TYPE parcelable from the
 * activity's intent. The return type therefore depends on kind, and callers must cast to match.
 */
package app.resources7;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.IntentCompat;
import androidx.viewbinding.ViewBindings;

import app.binding3.KYCTier2HelpCenterBinding;
import kotlin.Unit;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.common.entity.wallet.AccountVerificationType;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.wallet.KYCTier2HelpCenterActivity;

import kotlin.jvm.functions.Function0;

public final class KycHelpCenterAction implements Function0 {

    public final int kind;

    public final KYCTier2HelpCenterActivity activity;

    public KycHelpCenterAction(KYCTier2HelpCenterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // Inflates the help center layout and binds its required child views.
                View root = activity.getLayoutInflater().inflate(LayoutResources.activity_kyc_tier_2_help_center, null, false);
                // id is set before each lookup, so when a lookup fails it holds the first view
                // that was not found.
                int id = ResourceIds.ctaCard;
                FrameLayout ctaCard = (FrameLayout) ViewBindings.findChildViewById(root, id);
                if (ctaCard != null) {
                    id = ResourceIds.loadingSpinner;
                    ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(root, id);
                    if (loadingSpinner != null) {
                        id = ResourceIds.saveButton;
                        ShparkleButton saveButton = (ShparkleButton) ViewBindings.findChildViewById(root, id);
                        if (saveButton != null) {
                            id = ResourceIds.toolbar;
                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, id);
                            if (toolbar != null) {
                                id = ResourceIds.webView;
                                WebView webView = (WebView) ViewBindings.findChildViewById(root, id);
                                if (webView != null) {
                                    return new KYCTier2HelpCenterBinding((ConstraintLayout) root, ctaCard, loadingSpinner, saveButton, toolbar, webView);
                                }
                            }
                        }
                    }
                }
                // Example: if ctaCard and loadingSpinner are found but saveButton is null, id
                // still equals ResourceIds.saveButton and the message names that resource.
                String resourceName = root.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                // The returned Unit only satisfies Function0's return type.
                activity.finish();
                return Unit.INSTANCE;
            }
            default: {
                // IntentCompat returns null when the intent has no such extra, so callers must
                // handle null.
                return (AccountVerificationType) IntentCompat.getParcelableExtra(activity.getIntent(),
                        "EXTRA_TIER_3_VERIFICATION_TYPE", AccountVerificationType.class);
            }
        }
    }
}
