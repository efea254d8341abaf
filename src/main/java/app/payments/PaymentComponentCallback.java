/*
 * Extends ResultCallback with payment component events: state changes, submission, action data,
 * error data, and a details-required event that takes a D5.h value.
 */
package app.payments;

import app.callbacks2.CallbackDispatcher;

import checkout.state.ResultCallback;

import com.adyen.checkout.components.core.ActionComponentData;

public interface PaymentComponentCallback extends ResultCallback {
    void onPaymentStateChanged(ComponentState componentState);

    void onSubmitPayment(ComponentState componentState);

    void onActionData(ActionComponentData actionComponentData);

    void onErrorData(CallbackDispatcher callbackDispatcher);

    void onDetailsRequired(D5.h function1);
}
