/*
 * Posts the same three load states as StoredCardsLoadConsumer to the view model's state LiveData,
 * but with the modes in a different order: 0 is success, 1 is loading, and any other mode is
 * error.
 */
package app.state2

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils.Companion.getErrors
import com.peldarex.android.core.common.entity.StoredPaymentMethods
import io.reactivex.rxjava3.functions.Consumer

class StoredCardsLoadOrderConsumer(private val storedCardsViewModel: StoredCardsViewModel, private val mode: Int) :
    Consumer<Any> {
    // Mode 0 handles the loaded payment methods, mode 1 the subscription, any other mode an error
    override fun accept(t: Any) {
        // Passing the wrong kind of value for a mode throws ClassCastException; for example, a
        // Throwable in mode 0 fails the StoredPaymentMethods cast.
        when (mode) {
            0 -> storedCardsViewModel.stateAlias.postValue(
                StatusResult(
                    state = LoadState.SUCCESS,
                    data = (t as StoredPaymentMethods).storedCards
                )
            )
            1 -> storedCardsViewModel.stateAlias.postValue(StatusResult(LoadState.LOADING, null))
            else -> storedCardsViewModel.stateAlias.postValue(
                StatusResult(
                    state = LoadState.ERROR,
                    errors = getErrors(t as Throwable).toMutableList()
                )
            )
        }
    }
}
