/*
 * Converts a failed block or report request into a list of errors and posts it to the ViewModel's
 * error event; both type values take the same path.
 */
package report.block

import io.reactivex.rxjava3.functions.Consumer
import app.util.CommonUtils

class ErrorConsumer(
    private val viewModel: BlockReportViewModel,
    private val errorProcessingType: Int,
) : Consumer<Throwable> {

    override fun accept(value: Throwable) {
        when (errorProcessingType) {
            0 -> {
                val errors = CommonUtils.getErrors(value)
                // Posted rather than set, because the failure arrives on the I/O thread.
                viewModel.errorData.postValue(errors)
            }
            else -> {
                val errors = CommonUtils.getErrors(value)
                viewModel.errorData.postValue(errors)
            }
        }
    }
}
