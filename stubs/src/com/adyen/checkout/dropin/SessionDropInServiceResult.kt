// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: what a session's drop-in service hands back to drop-in; no drop-in
// receives it here.
package com.adyen.checkout.dropin

sealed class SessionDropInServiceResult {
    class SessionDataChanged(val sessionData: String) : SessionDropInServiceResult()
}
