// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an action row of drop-in's payment method list (3 removes the gift cards); no list is shown here.
package com.adyen.checkout.dropin.internal.ui.model

data class ListActionItem(val action: Int)
