package com.peldarex.elisa.core.util

import android.view.View

/**
 * Click wiring for the settings rows: the view passes its clicks to the given listener.
 */
object ViewClickUtils {
    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }
}
