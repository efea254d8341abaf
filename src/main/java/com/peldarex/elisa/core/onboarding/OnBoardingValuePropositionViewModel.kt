package com.peldarex.elisa.core.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.PrefsStore

class OnBoardingValuePropositionViewModel(private val prefs: PrefsStore) : ViewModel() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var propositions: MutableLiveData<Any>

    /** The string resource of the subtitle, chosen by where the login flow was started. */
    val subtitleRes = MutableLiveData<Int>()

    /** Set when the call to action is tapped: the screen is done. */
    val events = MutableLiveData<Unit>()

    fun onCtaClicked() {
        events.value = Unit
    }

    /** Stores true under [key], so the screen is known to have been seen. */
    fun setPreferenceFlag(key: String) {
        prefs.putBoolean(key, true)
    }
}
