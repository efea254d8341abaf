package requests

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import state.IapStoreState

/**
 * A request screen's state: whether the user has entered input, and the load state of the request
 * that the input starts (EventDispatcher kind 5 posts both as a request begins).
 */
class RequestViewModel : ViewModel() {
    val hasInput = MutableLiveData<Boolean>()
    val requestState = MutableLiveData<IapStoreState<Any?>>()
}
