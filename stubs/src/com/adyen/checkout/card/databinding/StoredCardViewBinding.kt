// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the stored card form's views that its listeners reach.
package com.adyen.checkout.card.databinding

import com.google.android.material.textfield.TextInputLayout

class StoredCardViewBinding(val textInputLayoutSecurityCode: TextInputLayout)
