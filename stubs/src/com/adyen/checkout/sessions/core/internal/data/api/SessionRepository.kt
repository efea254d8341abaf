// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a session's calls with the client key. No session is started here,
// so no call is made.
package com.adyen.checkout.sessions.core.internal.data.api

class SessionRepository(val sessionService: SessionService, val clientKey: String)
