/*
 * Reports a failed RxJava call to the payment screen by posting a DropInServiceResult.Error on the
 * view model's viewStateSource. Every kind value takes the same path: CommonUtils.getErrors
 * extracts errors from the throwable, and the first one's message becomes the error text.
 */
package app.checkout

import com.adyen.checkout.dropin.DropInServiceResult
import app.util.CommonUtils
import io.reactivex.rxjava3.functions.Consumer

class ActionErrorConsumer(
    val viewModel: PaymentViewModel,
    val kind: Int
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        when (kind) {
            0 -> {
                val errors = CommonUtils.getErrors(throwable)
                // An empty error list, or a null message on the first entry, gives an empty text;
                // the error is still posted.
                val msg = errors.firstOrNull()?.message ?: ""
                // postValue lets this run off the main thread, as it does when PaymentViewModel
                // subscribes on the IO scheduler.
                viewModel.viewStateSource.postValue(
                    DropInServiceResult.Error(
                        null,
                        msg,
                        false
                    )
                )
            }
            1 -> {
                val errors2 = CommonUtils.getErrors(throwable)
                val msg2 = errors2.firstOrNull()?.message ?: ""
                viewModel.viewStateSource.postValue(
                    DropInServiceResult.Error(
                        null,
                        msg2,
                        false
                    )
                )
            }
            else -> {
                val errors3 = CommonUtils.getErrors(throwable)
                val msg3 = errors3.firstOrNull()?.message ?: ""
                viewModel.viewStateSource.postValue(
                    DropInServiceResult.Error(
                        null,
                        msg3,
                        false
                    )
                )
            }
        }
    }
}
