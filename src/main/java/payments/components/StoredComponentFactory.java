/*
 * Contract for building a component for a stored payment method, returning a DelegateHolder.
 */
package payments.components;

import app.payments.PaymentComponentCallback;

import checkout.state.DelegateHolder;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.adyen.checkout.components.core.CheckoutConfiguration;
import com.adyen.checkout.components.core.OrderRequest;
import com.adyen.checkout.components.core.StoredPaymentMethod;

public interface StoredComponentFactory {
    /**
     * Takes the same fragments, lifecycle owner, application, callback, order request and
     * odIdentifier as PaymentComponentFactory.createPaymentComponent, but a StoredPaymentMethod in
     * place of a PaymentMethod.
     */
    DelegateHolder createStoredComponent(Fragment dropin, Fragment fragment, LifecycleOwner owner,
                                         StoredPaymentMethod storedPayment,
                                         CheckoutConfiguration checkoutConfiguration,
                                         Application application, PaymentComponentCallback callback,
                                         OrderRequest orderRequest, String odIdentifier);
}
