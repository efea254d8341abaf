package consumers

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.functions.Consumer
import restriction.EmailRestrictionViewModel

/**
 * Result of a request whose handling is chosen by kind. Kind 23: the restricted-account email was
 * sent; the Boolean result becomes the SUCCESS state of the screen's view model and its result.
 */
class ResultConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(result: Any) {
        when (kind) {
            else -> with(target as EmailRestrictionViewModel) {
                loadingState.value = StatusResult(LoadState.SUCCESS, result as Boolean)
                // true closes the screen with RESULT_OK (its result observer)
                resultSource.value = result
            }
        }
    }
}
