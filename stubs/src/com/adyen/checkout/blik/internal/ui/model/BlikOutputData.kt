// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the BLIK form state as its view reads it.
package com.adyen.checkout.blik.internal.ui.model

import com.adyen.checkout.ui.core.internal.ui.model.FieldState

class BlikOutputData(val blikCodeField: FieldState<String>)
