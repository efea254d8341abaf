// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the drop-in service of a session; no session starts, no drop-in binds to it.
package com.adyen.checkout.dropin

import com.adyen.checkout.dropin.internal.service.BaseDropInService
import com.adyen.checkout.dropin.internal.service.SessionDropInServiceInterface
import com.adyen.checkout.sessions.core.internal.SessionInteractor

open class SessionDropInService : BaseDropInService(), SessionDropInServiceInterface {
    /** The session drop-in hands over once bound; nothing binds here, so it is never set. */
    lateinit var sessionInteractor: SessionInteractor

    var isFlowTakenOver: Boolean = false
}
