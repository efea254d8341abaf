/*
 * Error callback for IapViewModel subscriptions: every kind turns the Throwable into errors and
 * posts them, and kind 0 first marks the current flow action, if any, as unsuccessful.
 */
package app.iap

import app.util.CommonUtils
import io.reactivex.rxjava3.functions.Consumer

class ErrorConsumer(val viewModel: IapViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(error: Any) {
        when (kind) {
            0 -> {
                val action = viewModel.flowAction
                if (action != null) {
                    action.isSuccess = false
                }
                // The cast requires a Throwable; anything else throws ClassCastException.
                viewModel.postErrors(CommonUtils.getErrors(error as Throwable))
            }

            1 -> {
                viewModel.postErrors(CommonUtils.getErrors(error as Throwable))
            }

            else -> {
                viewModel.postErrors(CommonUtils.getErrors(error as Throwable))
            }
        }
    }
}
