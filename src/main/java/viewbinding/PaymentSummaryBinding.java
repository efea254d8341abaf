package viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included payment summary card. Its screens only hand the card on as a whole, so
 * it holds just the root view.
 */
public final class PaymentSummaryBinding implements ViewBinding {
    public final View rootView;

    private PaymentSummaryBinding(View rootView) {
        this.rootView = rootView;
    }

    public static PaymentSummaryBinding bind(View rootView) {
        return new PaymentSummaryBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
