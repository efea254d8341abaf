package loading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import state.IapStoreState

/** A screen's view model whose load state its observers render; LOADING is posted as a load starts. */
class LoadingViewModel : ViewModel() {
    val state = MutableLiveData<IapStoreState<Any?>>()
}
