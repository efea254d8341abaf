/*
 * Holds the edited transfer location as state shared across the activity: locationState carries
 * the current value inside a form field, location keeps the value it replaced, and locationSaved
 * signals each new value.
 */
package com.peldarex.elisa.listing.location

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.peldarex.elisa.core.entity.item.TransferLocation
import form.FormField
import state.IapStoreState
import app.ping.SettingsManager

class EditLocationViewModel(context: Context, val pingSettings: SettingsManager) :
    AndroidViewModel(context as Application) {
    var location: TransferLocation? = null
    val locationState: MutableLiveData<IapStoreState<FormField<TransferLocation>>> = MutableLiveData()
    val locationSaved: MutableLiveData<Boolean> = MutableLiveData()
    val locationEvents: MutableLiveData<Any> = MutableLiveData()

    /**
     * Returns null when there is no state, no form field or no value yet.
     */
    fun getTransferLocation(): TransferLocation? {
        return locationState.value?.data?.value
    }
}
