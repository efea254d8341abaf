/*
 * A RelativeLayout that inflates the overlay-item layout into itself and casts its hosting context
 * to the overlay listener, both while it is being constructed.
 */
package com.peldarex.android.ui.iap.fragments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import overlay.IapOverlayListener as OverlayItemsFragmentListener
import app.ui.binding3.LayoutVariantBinding

class OverlayItemsView : RelativeLayout {
    val binding =
        LayoutVariantBinding.inflateOverlayItem(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
        )
    /**
     * Property initializers run in every constructor after super(), so a context that is not an
     * OverlayItemsFragmentListener throws ClassCastException during construction.
     */
    val listener = context as OverlayItemsFragmentListener

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle)
}
