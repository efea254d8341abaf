/*
 * Derives the selected size option from the weight component. Whenever weightData changes,
 * sizeData is set to its first selected item, or to null.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel

import G5.ComponentData
import G5.Option
import G5.SelectionGroup
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class ZalsaLorWeightSizeViewModel @Inject constructor() : ViewModel() {

    lateinit var zalsaLorViewModel: ZalsaLorViewModel

    private val disposables = CompositeDisposable()

    private val weightMutable = MediatorLiveData<ComponentData?>()
    private val sizeMutable = MediatorLiveData<Option?>()

    val weightData = weightMutable
    val sizeData = sizeMutable

    init {
        // Fires only once weightData holds a value; a null value gives a null size.
        sizeData.addSource(weightData) { sizeMutable.value = findSelectedOption(it) }
    }

    companion object {
        /**
         * Returns null unless the data is a SelectionGroup with at least one selected item; when
         * several are selected, the first one wins.
         */
        fun findSelectedOption(weightData: ComponentData?): Option? {
            return (weightData as? SelectionGroup)?.items?.
                    firstOrNull { it.selected }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
