/*
 * Turns one step of a stored-cards load into a StatusResult on the view model's state LiveData.
 * The mode chooses the step: 0 is loading with no data, 1 is an error built from a Throwable, and
 * any other mode is success with the loaded cards.
 */
package app.state2

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils.Companion.getErrors
import com.peldarex.android.core.common.entity.StoredPaymentMethods
import io.reactivex.rxjava3.functions.Consumer

class StoredCardsLoadConsumer(
    private val storedCardsViewModel: StoredCardsViewModel,
    private val mode: Int
) :
    Consumer<Any> {
    // Mode 0 handles the subscription, mode 1 an error, any other mode the loaded payment methods
    override fun accept(t: Any) {
        // postValue lets this run on a background scheduler, and the value reaches observers on
        // the main thread.
        when (mode) {
            0 -> storedCardsViewModel.stateAlias.postValue(StatusResult(LoadState.LOADING, null))
            1 -> storedCardsViewModel.stateAlias.postValue(
                StatusResult(
                    state = LoadState.ERROR,
                    errors = getErrors(t as Throwable).toMutableList()
                )
            )
            else -> storedCardsViewModel.stateAlias.postValue(
                StatusResult(
                    state = LoadState.SUCCESS,
                    data = (t as StoredPaymentMethods).storedCards
                )
            )
        }
    }
}
