// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the BLIK component's delegate behind BlikView. Payment by Adyen is not available: no
// component creates one here; its form state stays empty and valid.
package com.adyen.checkout.blik.internal.ui

import com.adyen.checkout.blik.internal.ui.model.BlikOutputData
import com.adyen.checkout.ui.core.internal.ui.model.FieldState
import com.adyen.checkout.ui.core.internal.ui.model.Validation

class BlikDelegate {
    val outputData = BlikOutputData(FieldState("", Validation.Valid))
}
