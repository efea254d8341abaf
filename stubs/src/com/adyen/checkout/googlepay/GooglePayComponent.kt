// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the Google Pay component. Google Pay by Adyen is not available
// here, so none is made.
package com.adyen.checkout.googlepay

import com.adyen.checkout.googlepay.internal.ui.GooglePayDelegate

class GooglePayComponent(val delegate: GooglePayDelegate)
