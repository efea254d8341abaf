/*
 * Holds the report flow's state for the activity and its fragments: a plain flag field, LiveData
 * for the deal and profile cards, and a single-delivery event stream. The public aliases point to
 * the same mutable objects, so any holder can post to them.
 */
package com.peldarex.elisa.report

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.zalsaLor.DealCard
import com.peldarex.elisa.report.dto.FlagDTO
import com.peldarex.elisa.report.dto.ProfileCardDTO
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.livedata.events.SingleLiveEvent as LiveEvent

@HiltViewModel
@StabilityInferred(parameters = 0)
class ReportingFlowActivityViewModel @Inject constructor() : ViewModel() {
    var flagDTO: FlagDTO? = null

    val dealCardLiveData = MutableLiveData<DealCard>()
    /**
     * The same MutableLiveData instance, not a read-only view, so writes through either name reach
     * every observer.
     */
    val dealCard = dealCardLiveData

    val profileCardLiveData = MutableLiveData<ProfileCardDTO>()
    val profileCard = profileCardLiveData

    private val eventChannel = LiveEvent<Any>()
    /**
     * Exposes the private event object itself, so callers can send events as well as observe them.
     */
    val events = eventChannel
}
