/*
 * Joins five interfaces into one type with no members of its own, so one object can be passed
 * wherever any of them is needed.
 */
package calmetia.checkout.flow;

import app.imageload.CollectEmailApi;
import app.imageload.ConditionByIdContinuation;
import image.loading.ImageSource;
import app.imageload.LoadingController;
import app.address.input.Marker2;

public interface CheckoutBoletoSpec extends
    Marker2,
    ConditionByIdContinuation,
    LoadingController,
    CollectEmailApi,
    ImageSource {
}
