/*
 * Tracks two externally set consent flags and fires a one-shot event the first time both are true;
 * callers set consentLoaded and consentReady, then call notifyIfReady.
 */
package com.peldarex.android.ui.tab

import app.livedata.events.SingleLiveEvent as LiveEventSource
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class AdConsentMainViewModel @Inject constructor() : ViewModel() {
    var consentLoaded = false
    var consentReady = false
    var notified = false

    val disposables = CompositeDisposable()
    val consentEvent = LiveEventSource<Void?>()

    // Emits the consent event only once, after both flags are set.
    @VisibleForTesting
    fun notifyIfReady() {
        if (consentLoaded && consentReady) {
            if (!notified) {
                consentEvent.value = null
            }
            // Set only once both flags are true, so any later call never emits again, even if a
            // flag is reset.
            notified = true
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // Disposes subscriptions that callers add to disposables when the ViewModel is cleared.
        disposables.dispose()
    }
}
