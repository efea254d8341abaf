package app.obritor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

/**
 * State of the grouped input sheet (ObriTorTypeBottomSheet), shared with the screen that opens it:
 * the property the sheet shows, its groups as the sheet's pages, and the item picked in it.
 */
class ObriTorState : ViewModel() {

    /** Written by the screen before it opens the sheet. */
    val content = MutableLiveData<ObriTorContent?>()
    val contentLive: LiveData<ObriTorContent?> get() = content

    /** The groups of the shown property, one page each; none while there is no content. */
    val items: LiveData<List<GroupContent>> = content.map { it?.groups.orEmpty() }

    /** The picked item, under the shown property's key. */
    val selectionLive = MutableLiveData<SelectedItemContent?>()
    val inputState: LiveData<SelectedItemContent?> get() = selectionLive
}
