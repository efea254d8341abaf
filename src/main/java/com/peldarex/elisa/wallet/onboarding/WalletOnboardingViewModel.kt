/*
 * Holds the onboarding state as a pair of a flag and a string id. The activity writes it through
 * mutableState and observes it through state.
 */
package com.peldarex.elisa.wallet.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WalletOnboardingViewModel @Inject constructor(

    ) : ViewModel() {


    /**
     * Starts with no value, so observers receive nothing until the activity assigns one.
     */
    val mutableState = MutableLiveData<Pair<Boolean, Int>>()

    val state: LiveData<Pair<Boolean, Int>> = mutableState

}
