package com.peldarex.android.feature.dialog.delivery.zalsaLor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import listener.ParcelComponentListener

class ShippingServicesView : LinearLayout {
    @JvmField
    var callback: ParcelComponentListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Accepts only non-null values; clearing the listener means assigning null to the field.
     */
    fun setCallback(callback: ParcelComponentListener) {
        this.callback = callback
    }
}
