/*
 * Contract for setting up a component from the application, a payment method, a checkout
 * configuration and drop-in options.
 */
package checkout.state;

import android.app.Application;

import app.payment.dropin.DropInOptions;

import com.adyen.checkout.components.core.CheckoutConfiguration;
import com.adyen.checkout.components.core.PaymentMethod;

public interface ComponentInitializer
{
    void initialize(final Application p0, final PaymentMethod p1, final CheckoutConfiguration p2, final DropInOptions p3);
}
