// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the MB WAY form's views that its listeners reach.
package com.adyen.checkout.mbway.databinding

import com.google.android.material.textfield.TextInputLayout

class MbwayViewBinding(val textInputLayoutMobileNumber: TextInputLayout)
