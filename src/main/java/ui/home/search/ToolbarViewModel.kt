package ui.home.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.events.SingleLiveEvent

/** The main screen's toolbar events: clearing the search and asking for a refresh. */
class ToolbarViewModel : ViewModel() {
    val clearSearchEvent = SingleLiveEvent<Any?>()
    val refreshRequested = MutableLiveData<Boolean>()
}
