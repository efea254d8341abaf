/*
 * Holds LiveData for the sheet's page items and titles; both start without a value, so observers
 * get nothing until one is set.
 */
package com.peldarex.elisa.custom.views.obriTorBottomSheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ObriTorTypeBottomSheetViewModel @Inject constructor() : ViewModel() {

    val contentLiveData = MutableLiveData<List<SingleItemContent>>()
    val titleLiveData = MutableLiveData<List<String>>()
}
