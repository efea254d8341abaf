/*
 * Holds the state a select-list bottom sheet reads: title, items and button text as LiveData, plus
 * a selected index and an enabled flag. Each *Data property is the same object as its *Live
 * counterpart, under a second name.
 */
package com.peldarex.elisa.custom.views.select_list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.entity.component.SelectListItem
import javax.inject.Inject

class SelectListViewModel @Inject constructor() : ViewModel() {

    val titleLive = MutableLiveData<String?>()
    val titleData: MutableLiveData<String?> = titleLive

    val itemsLive = MutableLiveData<List<SelectListItem>>()
    val itemsData: MutableLiveData<List<SelectListItem>> = itemsLive

    val buttonLive = MutableLiveData<String>()
    val buttonData: MutableLiveData<String> = buttonLive

    /**
     * -1 means nothing is selected; the sheet checks selectedIndex >= 0 together with
     * selectIsEnabled when it sets up its clear button.
     */
    var selectedIndex: Int = -1

    var selectIsEnabled: Boolean = false
}
