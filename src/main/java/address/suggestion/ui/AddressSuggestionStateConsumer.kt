/*
 * Turns the view model's RxJava events into StatusResult posts, chosen by classId. Case 0 posts a
 * received suggestion list as SUCCESS to suggestionsLiveData, and case 1 posts LOADING to
 * stateLiveData when a request subscribes. Any other value converts a Throwable through
 * CommonUtils.getErrors into ERROR on stateLiveData. postValue lets these be called from any
 * thread, including the io scheduler the requests use.
 */
package address.suggestion.ui

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import io.reactivex.rxjava3.functions.Consumer

class AddressSuggestionStateConsumer(
    val viewModel: AddressSuggestionViewModel,
    val classId: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (classId) {
            0 -> {
                val list = value as List<*>
                viewModel.suggestionsLiveData.postValue(StatusResult(LoadState.SUCCESS, list))
            }
            1 -> viewModel.stateLiveData.postValue(StatusResult(LoadState.LOADING, null))
            else -> {
                val errors = CommonUtils.getErrors(value as Throwable)
                viewModel.stateLiveData.postValue(StatusResult(LoadState.ERROR, errors = errors.toList()))
            }
        }
    }
}
