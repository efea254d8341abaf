/*
 * Keeps the multi-select sheet's state. headerLiveData carries the list being shown; toggling an
 * item wraps it with the header's componentName and adds it to or removes it from
 * pendingSelection. activeFilterKeys keeps the values chosen earlier, and filterByIds picks the
 * matching items out of a list. The other live data carry a search request and the confirmed
 * result outward, and disposables are released when the ViewModel is cleared.
 */
package multiselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.obritor.SelectedItemContent
import app.support.ItemActionHelper
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import searchablelist.SearchableListContent

class SelectionViewModel : ViewModel() {
  var loader: ItemActionHelper? = null
  val interactor: SchedulerProvider = IoSchedulerProvider()
  val disposables = CompositeDisposable()
  var pendingSelection: ArrayList<SelectedItemContent> = arrayListOf()

  val headerLiveData = MutableLiveData<SearchableListContent>()
  val headerData: LiveData<SearchableListContent> = headerLiveData
  val searchRequestLiveData = MutableLiveData<String>()
  val searchRequestData: LiveData<String> = searchRequestLiveData
  val resultLiveData = MutableLiveData<ArrayList<SelectedItemContent>>()
  val resultData: LiveData<ArrayList<SelectedItemContent>> = resultLiveData

  /*
  * Values of the already selected items
  * */
  var activeFilterKeys: List<Any?> = listOf()
  /*
  * Toggles item selection
  * */
  fun toggleItem(item: SingleItemContent) {
    /* Item */
    val header = headerLiveData.value ?: return
    // contains and remove go by SelectedItemContent equality, so a second toggle of an equal pick
    // undoes the first; with no header the call does nothing.
    val newItem = SelectedItemContent(label = header.componentName, content = item)
    /* Selected */
    if (pendingSelection.contains(newItem)) pendingSelection.remove(newItem)
    else pendingSelection.add(newItem)
  }

  /** Toggles the item shown at [position] of the current list; outside the list nothing changes. */
  fun setAsSelected(position: Int) {
    headerLiveData.value?.contentItems?.getOrNull(position)?.let { toggleItem(it) }
  }

  /** Takes the item shown at [position] out of the current list and shows the list again. */
  fun deleteItemFromRecents(position: Int) {
    val header = headerLiveData.value ?: return
    // An index outside the list returns without touching the header.
    if (position !in header.contentItems.indices) return
    val items = ArrayList(header.contentItems).apply { removeAt(position) }
    // A new content object is posted so observers receive a change; the old header's list is left
    // as it was.
    headerLiveData.value = SearchableListContent(header.title, header.hintSearchField, header.componentName, items)
  }

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
  }

  companion object {
    /**
     * Keeps the order of all, not of selected: values [a, b, c] with selected [c, a] give [a, c].
     */
    fun filterByIds(all: ArrayList<SingleItemContent>, selected: List<Any?>): ArrayList<SingleItemContent> {
      return all.fold(arrayListOf()) { acc, item ->
        if (selected.contains(item.value)) acc.add(item)
        acc
      }
    }
  }
}
