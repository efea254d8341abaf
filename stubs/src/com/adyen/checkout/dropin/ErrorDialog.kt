// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the error dialog a drop-in result asks drop-in to show.
package com.adyen.checkout.dropin

data class ErrorDialog(
    val title: String? = null,
    val message: String? = null,
)
