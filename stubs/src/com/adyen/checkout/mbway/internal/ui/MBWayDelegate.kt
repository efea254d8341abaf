// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the MB WAY component's delegate behind MbWayView. Payment by Adyen is not available: no
// component creates one here; its form state stays empty and valid.
package com.adyen.checkout.mbway.internal.ui

import com.adyen.checkout.mbway.internal.ui.model.MBWayOutputData
import com.adyen.checkout.ui.core.internal.ui.model.FieldState
import com.adyen.checkout.ui.core.internal.ui.model.Validation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MBWayDelegate {
    val outputDataFlow: StateFlow<MBWayOutputData> = MutableStateFlow(MBWayOutputData(FieldState("", Validation.Valid)))
}
