// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a started session; it holds the session as last known. No session
// call is made here, so the session never changes.
package com.adyen.checkout.sessions.core.internal

import com.adyen.checkout.sessions.core.SessionModel
import com.adyen.checkout.sessions.core.internal.data.api.SessionRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SessionInteractor(
    val sessionRepository: SessionRepository,
    sessionModel: SessionModel,
    val isFlowTakenOver: Boolean,
) {
    val sessionFlow: StateFlow<SessionModel> = MutableStateFlow(sessionModel)
}
