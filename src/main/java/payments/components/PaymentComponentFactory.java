/*
 * Contract for building a component for a payment method, either inside the drop-in bottom sheet
 * or attached to fragments and a lifecycle owner. Both paths take the checkout configuration, a
 * result callback, an order request and an odIdentifier, and return a DelegateHolder.
 */
package payments.components;

import app.payments.PaymentComponentCallback;

import checkout.state.DelegateHolder;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.adyen.checkout.components.core.CheckoutConfiguration;
import com.adyen.checkout.components.core.OrderRequest;
import com.adyen.checkout.components.core.PaymentMethod;
import com.adyen.checkout.dropin.internal.ui.DropInBottomSheetDialogFragment;

public interface PaymentComponentFactory {
    /**
     * Drop-in variant, which unlike createPaymentComponent takes no application, lifecycle owner
     * or second fragment.
     */
    DelegateHolder createDropInComponent(DropInBottomSheetDialogFragment fragment, PaymentMethod paymentMethod,
                                         CheckoutConfiguration checkoutConfiguration,
                                         PaymentComponentCallback callback,
                                         OrderRequest orderRequest, String odIdentifier);

    /**
     * Variant that needs two fragments, a lifecycle owner and the application in addition to the
     * shared inputs.
     */
    DelegateHolder createPaymentComponent(Fragment dropin, Fragment fragment, LifecycleOwner owner,
                                          PaymentMethod paymentMethod, CheckoutConfiguration checkoutConfiguration,
                                          Application application, PaymentComponentCallback callback,
                                          OrderRequest orderRequest, String odIdentifier);
}
