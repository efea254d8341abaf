/*
 * Holds the sender form fields of a delivery flow in a fixed map keyed by field path, and checks
 * whether every required field has a value. Reads go through getFieldValue, which falls back to an
 * empty string. Rx subscriptions collected in disposables are released when the view model is
 * cleared.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel

import app.compat.SchedulerProvider
import X4.SavedLocationRepository
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import b6.FormField
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.SingleLiveEvent as LiveEvent

class ZalsaLorAddressViewModel(
    private val addressService: SavedLocationRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    lateinit var zalsaLorViewModel: ZalsaLorViewModel

    private val disposables = CompositeDisposable()

    private val validityMediator = MediatorLiveData<Boolean>()
    private val submitEnabledMutable = MutableLiveData(false)
    private val validityState = LiveEvent()

    val validityLive = validityMediator
    val submitEnabledLive = submitEnabledMutable
    val validityStateLive = validityState

    /**
     * Each key repeats the path passed to its field, so a lookup by that path finds the matching
     * field.
     */
    private val fieldsByKey = mapOf(
        "sender.name" to FormField("sender.name", true),
        "sender.company_name" to FormField("sender.company_name", false),
        "sender.email" to FormField("sender.email", true),
        "sender.address.value" to FormField("sender.address.value", true),
        "sender.address.optional_line" to
                FormField("sender.address.optional_line", false),
        "sender.address.postcode" to FormField("sender.address.postcode", true),
        "sender.address.city" to FormField("sender.address.city", true),
        "sender.phone" to FormField("sender.phone", false)
    )

    /**
     * An unknown key and a field with no value both give an empty string.
     */
    fun getFieldValue(key: String): String {
        return fieldsByKey[key]?.value ?: ""
    }

    /**
     * Returns false at the first required field whose value is null, empty or only whitespace;
     * optional fields are never checked, so they can stay blank.
     */
    fun areRequiredFieldsFilled(): Boolean {
        fieldsByKey.values.forEach {
            if (it.isRequired && it.value.isNullOrBlank()) {
                return false
            }
        }

        return true
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    companion object {
        /**
         * Resolved on first access and then reused for every later read.
         */
        val DEFAULT by lazy { LocalisedStrings.Eir_StandardPlaceholder }
    }
}
