// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the MB WAY form state as its view reads it.
package com.adyen.checkout.mbway.internal.ui.model

import com.adyen.checkout.ui.core.internal.ui.model.FieldState

class MBWayOutputData(val mobilePhoneNumberFieldState: FieldState<String>)
