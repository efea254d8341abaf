package delayed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds a text value that is posted to it after a delay (EventDispatcher kind 12). */
class DelayedValueViewModel : ViewModel() {
    val textValue = MutableLiveData<String>()
}
