package app.consumers

import address.suggestion.ui.AddressSuggestionViewModel
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Runs when a request is subscribed; kind picks what is told. Kind 5: the address suggestions of
 * [target] (an AddressSuggestionViewModel) are loading, with the container searched (null for a
 * search by text alone) as the state's data.
 */
class DispatchingConsumer(
    private val kind: Int,
    private val target: Any,
    private val argument: Any?,
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        when (kind) {
            5 -> (target as AddressSuggestionViewModel).suggestionsLiveData.postValue(StatusResult(LoadState.LOADING, argument))
            else -> throw IllegalArgumentException("DispatchingConsumer kind $kind")
        }
    }
}
