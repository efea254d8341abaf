/*
 * Custom ConstraintLayout that inflates the premium entry layout into itself and lets callers set
 * its copy text. Each of the three constructors gets a LayoutInflater from the context and
 * inflates the binding with this view as parent. As a result, the binding field is set before any
 * method can use it.
 */
package com.peldarex.elisa.premium

import databinding.PremiumEntryBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

class PremiumEntryView : ConstraintLayout {
    private val binding: PremiumEntryBinding

    constructor(context: Context) : super(context) {
        val inflater: LayoutInflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PremiumEntryBinding.inflate(inflater, this)
    }

    /**
     * A default style attribute of 0 means no theme-provided default style is looked up when the
     * view is built from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflater: LayoutInflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PremiumEntryBinding.inflate(inflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater: LayoutInflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PremiumEntryBinding.inflate(inflater, this)
    }


    /**
     * Only sets the text on the bound copyText view; the string is not kept anywhere else in this
     * class.
     */
    fun setupPremiumCopy(copy:String) {
        binding.copyText.setText(copy)

    }

}
