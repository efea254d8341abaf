// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the Google Pay component's delegate, holding its settings. No
// component is made here.
package com.adyen.checkout.googlepay.internal.ui

import com.adyen.checkout.googlepay.internal.ui.model.GooglePayComponentParams

class DefaultGooglePayDelegate(val componentParams: GooglePayComponentParams) : GooglePayDelegate
