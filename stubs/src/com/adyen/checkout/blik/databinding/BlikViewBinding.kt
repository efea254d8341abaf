// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the BLIK form's views that its listeners reach.
package com.adyen.checkout.blik.databinding

import com.google.android.material.textfield.TextInputLayout

class BlikViewBinding(val textInputLayoutBlikCode: TextInputLayout)
