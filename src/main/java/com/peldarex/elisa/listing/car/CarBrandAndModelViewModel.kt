/*
 * Holds the brand sheet's state as LiveData: the suggestion context it was opened with, the brand
 * list and whether the clear button shows. Input events only empty the list and toggle the button.
 */
package com.peldarex.elisa.listing.car

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import app.dispatch.ShippingAddressService as BrandRepository

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import com.peldarex.android.core.common.entity.Suggestion as CarBrand

import app.compat.SchedulerProvider

@HiltViewModel
class CarBrandAndModelViewModel @Inject constructor(
    private val repository: BrandRepository,
    private val schedulers: SchedulerProvider,
) : ViewModel() {

    val suggestionContext = MutableLiveData<String>()
    val brands = MutableLiveData<Array<CarBrand>>()
    val clearVisible = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()

    // EVENT

    fun onInputChanged(input: String) {
        // Whitespace-only input counts as empty: "  " leaves brands untouched and hides the clear
        // button, while "a" empties the list and shows it.
        val hasInput = input.isNotBlank()
        if (hasInput) brands.value = emptyArray()
        clearVisible.value = hasInput
    }

    // SUPERCLASS OVERRIDE

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
