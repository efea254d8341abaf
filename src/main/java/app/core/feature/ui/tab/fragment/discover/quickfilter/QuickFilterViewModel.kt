package app.core.feature.ui.tab.fragment.discover.quickfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.filter.CustomFilter

/**
 * The quick filter list's filter and the state that the list shows; both survive a recreation of
 * the sheet.
 */
class QuickFilterViewModel : ViewModel() {

    var customFilter: CustomFilter? = null

    val viewState = MutableLiveData<QuickFilterViewState>()
}
