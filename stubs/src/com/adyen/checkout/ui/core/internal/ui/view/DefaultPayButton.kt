// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the default pay button; plain here.
package com.adyen.checkout.ui.core.internal.ui.view

import android.content.Context
import android.util.AttributeSet


class DefaultPayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : PayButton(context, attrs, defStyleAttr)
