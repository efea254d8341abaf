// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the drop-in service of a session; no session starts, no drop-in binds to it.
package com.adyen.checkout.dropin

import com.adyen.checkout.dropin.internal.service.BaseDropInService

open class SessionDropInService : BaseDropInService()
