// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the form view of a payment component; plain here, no component fills it.
package com.adyen.checkout.onlinebankingcore.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class OnlineBankingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    // The form's delegate (the app's online-banking delegate); no component sets it here.
    lateinit var onlineBankingDelegate: Any
}
