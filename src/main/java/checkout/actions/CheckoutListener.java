/*
 * Combines the error, flow, result, view and condition-by-id action contracts into one listener
 * type, adding no members.
 */
package checkout.actions;

import components.PaymentFlowActions;

import components.PaymentResultActions;

import components.PaymentErrorActions;

import components.ViewActions;

import app.imageload.ConditionByIdContinuation;

public interface CheckoutListener extends PaymentErrorActions, PaymentFlowActions, PaymentResultActions, ConditionByIdContinuation, ViewActions {
}
