/*
 * Read-only view of a payment component's state: validity, editability, readiness and its
 * PaymentComponentData.
 */
package app.payments;

import com.adyen.checkout.components.core.PaymentComponentData;

public interface ComponentState {

    boolean isValid();

    boolean isEditable();

    PaymentComponentData getData();

    boolean isReady();
}
