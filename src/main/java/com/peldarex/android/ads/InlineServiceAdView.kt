/*
 * Abstract ConstraintLayout base for inline native ad views; each subclass fills its layout from a
 * NativeTemplateAd in bindAd and reports impressions through recordImpression.
 */
package com.peldarex.android.ads

import adview.AdBindable
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import inlineads.NativeTemplateAd

abstract class InlineServiceAdView : ConstraintLayout, AdBindable {
    constructor(context: Context) : super(context)

    /**
     * Passes a default style attribute of 0 to ConstraintLayout.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    abstract fun bindAd(nativeAd: NativeTemplateAd)

    abstract fun recordImpression()

}
