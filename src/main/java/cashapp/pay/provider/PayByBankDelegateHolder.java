/*
 * Interface that only combines three other interfaces and adds no members of its own.
 */
package cashapp.pay.provider;

import app.address.input.Marker2;

import app.imageload.CollectEmailApi;
import app.imageload.ConditionByIdContinuation;

public interface PayByBankDelegateHolder extends Marker2, ConditionByIdContinuation, CollectEmailApi {
}
