/*
 * Turns a verified payment result into drop-in view state. An action takes precedence: its od is
 * saved on the stored payment data and the action JSON is deserialized and posted. Otherwise the
 * result id is posted as Finished, and nothing is posted when the id is null.
 */
package app.checkout

import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.dropin.DropInServiceResult
import com.peldarex.android.core.common.entity.checkout.PaymentResultInformation
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject

class PaymentResultConsumer(
    val viewModel: PaymentViewModel,
    val kind: Int
) : Consumer<PaymentResultInformation> {

    override fun accept(result: PaymentResultInformation) {
        val action = result.action
        val liveData = viewModel.viewStateSource
        if (action != null) {
            val od = result.od
            val storage = viewModel.paymentDataStorage
            val paymentData = storage.paymentData
            if (paymentData != null) {
                paymentData.od = od
            }
            storage.paymentData = paymentData
            liveData.postValue(
                DropInServiceResult.Action(Action.SERIALIZER.deserialize(JSONObject(action)))
            )
            return
        }

        val id = result.id
        if (id == null) return

        liveData.postValue(DropInServiceResult.Finished(id))
    }
}
