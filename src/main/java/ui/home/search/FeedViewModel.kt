package ui.home.search

import androidx.lifecycle.ViewModel
import app.livedata.events.SingleLiveEvent

/** The main screen's feed; reload() asks it to load again from the first page. */
class FeedViewModel : ViewModel() {
    val reloadEvents = SingleLiveEvent<Any?>()

    fun reload() {
        reloadEvents.value = null
    }
}
