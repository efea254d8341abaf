package app.account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.AgeVerifier
import app.resources10.AdEligibility as AdManager
import session.PingSessionManager as PingService
import app.session.SessionTracker

/**
 * Holds its dependencies and the fetched installation id. ageVerifier may be null; the others are
 * required.
 */
class AccountViewModel constructor(
    private val identityManager: PingService,
    private val adManager: AdManager,
    private val ageVerifier: AgeVerifier?,
    private val sessionTracker: SessionTracker,
) : ViewModel() {
    /** The installation id once it has been fetched (CallbackAdapter's task completion). */
    val installationIdState = MutableLiveData<String>()
}
