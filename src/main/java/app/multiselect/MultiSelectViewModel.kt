package app.multiselect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.SelectListComponentContent
import app.obritor.SelectedItemContent
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent

class MultiSelectViewModel : ViewModel() {

    var selectedIds: List<Int> = emptyList()
    val selections = ArrayList<SelectedItemContent>()
    val requestData = MutableLiveData<SelectListComponentContent>()
    val requestResult = MutableLiveData<String>()
    val selectionResult = MutableLiveData<ArrayList<SelectedItemContent>>()
    var query = ""
    var hasLoaded = false
    /**
     * These are the same objects as requestData and requestResult, not copies.
     */
    val requestDataUpdates: MutableLiveData<SelectListComponentContent> = requestData
    val requestResultUpdates: MutableLiveData<String> = requestResult

    /** Clears the selection: nothing stays selected, in the view model or in the ids restored on reopening. */
    fun reset() {
        selectedIds = emptyList()
        selections.clear()
        // Sent again so the open list is rebuilt with nothing checked.
        requestData.value?.let { requestData.value = it }
    }

    fun toggleItem(item: SingleItemContent) {
        // Does nothing until requestData holds a value.
        val requestVal = requestData.value ?: return
        val item = SelectedItemContent(requestVal.componentName, item)
        // The toggle depends on SelectedItemContent equality, so a new instance must equal the
        // stored one to be removed.
        if (selections.contains(item)) {
            selections.remove(item)
        } else {
            selections.add(item)
        }
    }
}
