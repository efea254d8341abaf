// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the session calls, over the given client. No session is started
// here, so no call is made.
package com.adyen.checkout.sessions.core.internal.data.api

import core.HttpClient

class SessionService(val httpClient: HttpClient)
