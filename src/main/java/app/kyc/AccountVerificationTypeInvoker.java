/*
 * A zero-argument function over an AccountVerificationTypeActivity whose result depends on the
 * kind fixed at construction. Kind 0 inflates the activity's layout and builds its view binding.
 * Kind 1 reads the verification type passed in the launching intent. Any other kind finishes the
 * activity. Each instance does only one of these jobs, always against the activity it was given.
 */
package app.kyc;

import kotlin.Unit;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.IntentCompat;
import androidx.viewbinding.ViewBindings;

import app.resources7.LayoutResources;
import app.resources7.ResourceIds;

import app.binding3.AccountVerificationTypeBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.common.entity.wallet.AccountVerificationType;
import com.peldarex.android.feature.wallet.tier2.AccountVerificationTypeActivity;

import kotlin.jvm.functions.Function0;

public final class AccountVerificationTypeInvoker implements Function0 {

    /**
     * Selects the branch of invoke: 0 for the binding, 1 for the intent extra, any other value to
     * finish.
     */
    public final int kind;
    public final AccountVerificationTypeActivity activity;

    public AccountVerificationTypeInvoker(AccountVerificationTypeActivity accountVerificationTypeActivity, int kind) {
        this.kind = kind;
        this.activity = accountVerificationTypeActivity;
    }

    /**
     * Returns the binding for kind 0, the extra for kind 1, and Unit after finishing for other
     * kinds, since Function0 must return a value.
     */
    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // Inflated with no parent and not attached, so nothing is added to the window
                // here.
                View root = activity.getLayoutInflater().inflate(LayoutResources.activity_account_verification_type, null, false);
                // viewId is reassigned before each lookup, so when a lookup fails it still holds
                // the ID of the missing view for the error message.
                int viewId = ResourceIds.sectionTitleTextView;
                TextView textView = (TextView) ViewBindings.findChildViewById(root, viewId);
                if (textView != null) {
                    viewId = ResourceIds.selectIdTypeContainer;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, viewId);
                    if (frameLayout != null) {
                        viewId = ResourceIds.toolbar;
                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, viewId);
                        if (materialToolbar != null) {
                            viewId = ResourceIds.verifyWithDriversLicenseTextView;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(root, viewId);
                            if (textView2 != null) {
                                viewId = ResourceIds.verifyWithIDCardTextView;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(root, viewId);
                                if (textView3 != null) {
                                    viewId = ResourceIds.verifyWithPassportTextView;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(root, viewId);
                                    if (textView4 != null) {
                                        // The root is cast to ConstraintLayout, so the layout's
                                        // top element has to be one; the section title is looked
                                        // up only to check that it exists and is not passed to the
                                        // binding.
                                        return new AccountVerificationTypeBinding((ConstraintLayout) root, frameLayout, materialToolbar, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only if some lookup returned null; e.g. a missing toolbar leaves viewId
                // at ResourceIds.toolbar, so the message names that resource.
                String resourceName = root.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                // Gives null when the intent carries no such extra.
                return (AccountVerificationType) IntentCompat.getParcelableExtra(
                        activity.getIntent(),
                        "EXTRA_TIER_3_KYC_REQUIRED",
                        AccountVerificationType.class
                );
            }
            default: {
                activity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
