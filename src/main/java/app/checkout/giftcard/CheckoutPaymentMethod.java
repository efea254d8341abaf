/*
 * Interface with no members of its own, combining four other interfaces into one payment method
 * type.
 */
package app.checkout.giftcard;

import app.address.input.Marker2;
import app.imageload.CollectEmailApi;
import app.imageload.ConditionByIdContinuation;
import app.imageload.LoadingController;

public interface CheckoutPaymentMethod extends Marker2, ConditionByIdContinuation, LoadingController, CollectEmailApi {
}
