package repositories

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.functions.Consumer
import parcel.selection.SenderDetailsViewModel

/**
 * A request's success step, chosen by [kind]: 27 posts the sender-address submit's result as
 * SUCCESS on the address form's state (app.cache.EventDispatcher kind 21), which moves the
 * Royal Mail flow on to its summary.
 */
class RepositoryCallback(val target: Any, val kind: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (kind) {
            27 -> (target as SenderDetailsViewModel).stateHolder.postValue(StatusResult(LoadState.SUCCESS, t))
            else -> throw IllegalArgumentException("RepositoryCallback: no step for kind $kind")
        }
    }
}
