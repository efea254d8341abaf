// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a stored card's form state as its view reads it.
package com.adyen.checkout.card.internal.ui.model

import com.adyen.checkout.ui.core.internal.ui.model.FieldState

class CardOutputData(val securityCodeState: FieldState<String>)
