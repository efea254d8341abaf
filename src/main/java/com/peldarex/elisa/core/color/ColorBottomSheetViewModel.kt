/*
 * Holds the color sheet's current color and a flag derived from it, so both live as long as the
 * ViewModel rather than the view.
 */
package com.peldarex.elisa.core.color

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ColorBottomSheetViewModel @Inject constructor() : ViewModel() {
    val selectedColor: MutableLiveData<CarColor?> = MutableLiveData()
    val hasSelection: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Sets the color before hasSelection, which is true for any non-null color, ALL included, and
     * false for null. Both are plain setValue writes, so this must run on the main thread.
     */
    fun selectColor(color: CarColor?) {
        selectedColor.value = color
        selectedColor.value?.let {
            hasSelection.value = true
        } ?: run {
            hasSelection.value = false
        }
    }
}
