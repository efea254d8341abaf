// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the toolbar of drop-in's sheets; a plain view here.
package com.adyen.checkout.dropin.internal.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class DropInBottomSheetToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
