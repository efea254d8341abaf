package ui.home.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData

/** The main screen's search bar: its text, whether it holds a query, its filters and its state. */
class SearchBarViewModel : ViewModel() {
    val query = MutableLiveData<String?>()
    val hasQuery = MutableLiveData<Boolean>()
    var isActive = false
    var filters = PeldarexFilterData()
    val state = MutableLiveData<Any>()
}
