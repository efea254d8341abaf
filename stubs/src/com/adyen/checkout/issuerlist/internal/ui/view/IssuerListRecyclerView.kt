// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the form view of a payment component; plain here, no component fills it.
package com.adyen.checkout.issuerlist.internal.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.adyen.checkout.issuerlist.internal.ui.DefaultIssuerListDelegate

class IssuerListRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var issuerListDelegate: DefaultIssuerListDelegate
}
