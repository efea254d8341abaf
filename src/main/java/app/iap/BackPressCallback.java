/*
 * Routes a back press to one of three owners, chosen by an integer variant, so one callback class
 * serves several screens. Variant 0 closes a store activity and variant 1 hands off to a
 * saved-searches fragment. Any other value hides a payment-success bottom sheet and then passes
 * the press on.
 */
package app.iap;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.peldarex.android.feature.buynow.paymentsuccess.PaymentSuccessActivity;
import com.peldarex.android.iap.StoreAggressiveDesignActivity;
import com.peldarex.android.mellevan.SavedSearchesFragment;

public final class BackPressCallback extends OnBackPressedCallback {

    // Selects which owner's back handling runs.
    public final int variant;
    public final Object target;

    public BackPressCallback(Object obj, int i) {
        // Passing true registers the callback as enabled, so it takes back presses as soon as it
        // is added to a dispatcher.
        super(true);
        this.variant = i;
        this.target = obj;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        int i = this.variant;
        Object obj = this.target;
        // The target must be of the type its variant casts to, or the cast throws
        // ClassCastException on the first back press.
        switch (i) {
            case 0:
                ((StoreAggressiveDesignActivity) obj).finish();
                return;
            case 1:
                ((SavedSearchesFragment) obj).showInterstitialAndNavigateUp();
                return;
            default:
                int i2 = PaymentSuccessActivity.$stable;
                PaymentSuccessActivity paymentSuccessActivity = (PaymentSuccessActivity) obj;
                BottomSheetBehavior from = BottomSheetBehavior.from(paymentSuccessActivity.getBinding().bottomSheet);
                // State 5 is BottomSheetBehavior.STATE_HIDDEN, so the sheet slides away before the
                // screen handles back.
                from.setState(5);
                // The callback disables itself before re-dispatching; while still enabled, the
                // dispatcher would hand the same press straight back here in an endless loop.
                setEnabled(false);
                paymentSuccessActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
