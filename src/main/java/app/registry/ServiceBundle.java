/*
 * Combines three payment flow interfaces and ViewOwner into one type and declares no members of
 * its own.
 */
package app.registry;

import payment.PaymentFlowActions;
import payment.PaymentFlowEvents;
import payment.PaymentFlowState;
import views.ViewOwner;

public interface ServiceBundle extends PaymentFlowActions, PaymentFlowEvents, PaymentFlowState, ViewOwner {
}
