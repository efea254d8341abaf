/*
 * A LinearLayout that keeps an optional ShippingServicesCallback handed in through setCallback.
 * Its three constructors pass straight to the matching LinearLayout constructors, so it can be
 * created in code or inflated from XML.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.view

import callbacks.ShippingServicesCallback

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ShippingServicesView : LinearLayout {

    private companion object {
        const val defaultIndex = 0
    }

    /**
     * Stays null until setCallback runs, and each later call replaces the previous callback.
     */
    private var callback: ShippingServicesCallback? = null

    constructor (context: Context) : super(context)

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    )

    fun setCallback(callback: ShippingServicesCallback) {
        this.callback = callback
    }
}
