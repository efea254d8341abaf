/*
 * Joins four interfaces into one type and adds no members of its own.
 */
package app.config2;

import app.imageload.CollectEmailApi;
import app.imageload.ConditionByIdContinuation;
import app.imageload.LoadingController;
import app.address.input.Marker2;

public interface ServiceBundle extends Marker2, ConditionByIdContinuation, LoadingController, CollectEmailApi {
}
