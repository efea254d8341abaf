/*
 * Shared state for a multi-step delivery flow that the step view models hold a reference to. It
 * keeps the chosen size, service and delivery codes plus the tracking and signature flags, and it
 * exposes five component-list states. dealCard and selectedOption are read on demand from the
 * current state values, and paymentSuccess combines them with the stored fields into the result
 * record.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel

import D8.ApiClient
import G5.ComponentEntry
import G5.ComponentKey
import com.peldarex.android.core.common.entity.zalsaLor.DealCardData
import G5.DealCardKey
import G5.Option
import G5.SelectionGroup
import G5.ServiceOption
import G5.ServicesKey
import X4.SavedLocationRepository
import app.compat.SchedulerProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.PaymentSuccess
import com.peldarex.elisa.core.PaymentSuccessZalsaLorSeller
import com.peldarex.elisa.core.entity.zalsaLor.DealCard
import io.reactivex.rxjava3.disposables.CompositeDisposable
import state.IapStoreState

class ZalsaLorViewModel(
    private val apiClient: ApiClient,
    private val sellerApi: SavedLocationRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    var sizeCode: String? = null
    var serviceCode: String? = null
    var deliveryCode: String? = null
    var requiresTracking = false
    var requiresSignature = false

    private val disposables = CompositeDisposable()

    val cardsMutable = MutableLiveData<IapStoreState<List<ComponentEntry>>>()
    val dealCardMutable = MutableLiveData<IapStoreState<List<ComponentEntry>>>()
    val optionsMutable = MutableLiveData<IapStoreState<List<ComponentEntry>>>()
    val sizeMutable = MutableLiveData<IapStoreState<List<ComponentEntry>>>()
    val weightMutable = MutableLiveData<IapStoreState<List<ComponentEntry>>>()

    val cardsLive = cardsMutable
    val dealCardLive = dealCardMutable
    val optionsLive = optionsMutable
    val sizeLive = sizeMutable
    val weightLive = weightMutable

    /**
     * Takes the first entry in the deal-card state whose kind equals DealCardKey. The cast is
     * unchecked, so that entry's data must be a DealCardData. A null state, null data or no
     * matching entry gives null.
     */
    val dealCard: DealCard?
        get() {
            return dealCardMutable.value?.data
                ?.firstOrNull { it.kind == DealCardKey }
                ?.let {
                    (it.data as DealCardData).card
                }
        }

    fun paymentSuccess(): PaymentSuccess {
        // A missing size code, deal title, media id or service code becomes an empty string. The
        // selected option must be a ServiceOption or null, because the cast is unchecked.
        return PaymentSuccessZalsaLorSeller(
            sizeCode ?: "",
            dealCard?.title ?: "",
            dealCard?.media?.id ?: "",
            (selectedOption as ServiceOption?)?.code ?: "",
            requiresTracking,
            requiresSignature
        )
    }

    val selectedOption: Option?
        get() {
            // Looks in the options state, not in a services state, for an entry whose kind equals
            // a new ServicesKey instance.
            return findSelectedOption(optionsLive.value?.data, ServicesKey())
        }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    companion object {
        fun findSelectedOption(
            data: List<ComponentEntry>?,
            key: ComponentKey
        ): Option? {
            // Compares kind with equals, then returns the first item marked selected. Gives null
            // when data is null, no kind matches, the data is not a SelectionGroup or nothing is
            // selected.
            return data?.firstOrNull { it.kind == key }
                ?.let { (it.data as? SelectionGroup)?.items?.firstOrNull { it.selected } }
        }
    }
}
