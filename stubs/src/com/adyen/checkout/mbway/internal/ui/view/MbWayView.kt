// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the form view of a payment component; plain here, no component fills it.
package com.adyen.checkout.mbway.internal.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.adyen.checkout.mbway.databinding.MbwayViewBinding
import com.adyen.checkout.mbway.internal.ui.MBWayDelegate
import com.google.android.material.textfield.TextInputLayout

class MbWayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding = MbwayViewBinding(TextInputLayout(context))

    // The context the form's messages are read from.
    val localizedContext: Context
        get() = context

    lateinit var delegate: MBWayDelegate
}
