package com.peldarex.android.feature.dialog.delivery.zalsaLor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType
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

    /**
     * A tapped service row: its tag is the service id, which is handed to the callback as the
     * selected shipping service.
     */
    fun onServiceClicked(view: View) {
        callback?.onComponentSelected(ParcelComponentType.SelectData.ShippingService(view.tag as String))
    }
}
