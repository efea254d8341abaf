// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the 4.x issuer list view; plain here, no component fills it.
package com.adyen.checkout.issuerlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class IssuerListRecyclerView<IssuerListPaymentMethodT, ComponentT> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
