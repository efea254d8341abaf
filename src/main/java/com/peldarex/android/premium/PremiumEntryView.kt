/*
 * A ConstraintLayout that inflates its premium-entry layout into itself, whichever of its three
 * constructors is used. It offers one method that sets the label's text.
 */
package com.peldarex.android.premium

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.EntryViewBinding

class PremiumEntryView : ConstraintLayout {
    /**
     * Each constructor assigns this, so it is set once construction finishes.
     */
    private val binding: EntryViewBinding

    constructor(context: Context) : super(context) {
        binding = EntryViewBinding.inflatePremiumEntry(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )
    }

    /**
     * Passes 0, so no default style attribute is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding = EntryViewBinding.inflatePremiumEntry(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = EntryViewBinding.inflatePremiumEntry(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )
    }

    /**
     * Replaces the whole label text with the given string.
     */
    fun setupPremiumCopy(copy: String) {
        binding.label.text = copy
    }
}
