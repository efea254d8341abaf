/*
 * Exposes the items of a selection group as a plain list for a bottom sheet, and turns a missing
 * group or missing items into an empty list.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel

import G5.SelectionGroup
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import javax.inject.Inject

class SelectDataBottomSheetViewModel @Inject constructor() : ViewModel() {

    lateinit var zalsaLorViewModel: ZalsaLorViewModel

    private val itemsMutable = MediatorLiveData<SelectionGroup?>()

    val itemsLive = itemsMutable.map { it?.items.orEmpty() }
}
