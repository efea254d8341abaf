/*
 * Derives the selected service group from the services state. Whenever servicesData changes,
 * selectionData is recomputed from its data list.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel

import G5.ComponentEntry
import G5.SelectionGroup
import G5.ServicesKey
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import state.IapStoreState
import javax.inject.Inject

class ZalsaLorServicesViewModel @Inject constructor() : ViewModel() {

    lateinit var zalsaLorViewModel: ZalsaLorViewModel

    private val servicesLive = MediatorLiveData<IapStoreState<List<ComponentEntry>>>()
    private val selectionLive = MediatorLiveData<SelectionGroup?>()

    val servicesData = servicesLive
    val selectionData = selectionLive

    init {
        // Runs only after servicesData has been given a value; a state with null data gives a null
        // selection.
        selectionData.addSource(servicesData) {
            selectionLive.value = findSelectedService(it?.data)
        }
    }

    companion object {
        // Returns null when the list has no services entry.
        fun findSelectedService(
            list: List<ComponentEntry>?
        ): SelectionGroup? {
            // Also null when the list is null or when the first services entry's data is not a
            // SelectionGroup; later services entries are ignored.
            return list?.firstOrNull { it.kind is ServicesKey }?.data as? SelectionGroup
        }
    }
}
