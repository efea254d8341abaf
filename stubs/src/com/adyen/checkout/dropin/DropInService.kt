// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the merchant's drop-in service; no drop-in binds to it.
package com.adyen.checkout.dropin

import com.adyen.checkout.dropin.internal.service.BaseDropInService

abstract class DropInService : BaseDropInService()
