/*
 * Inflates its button layout directly into this frame when constructed; it has no other state or
 * behavior.
 */
package com.peldarex.elisa.listing.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.peldarex.elisa.listing.R

/**
 * Custom [FrameLayout] representing [R.layout.view_learn_more_button].
 */
class LearnMoreButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_learn_more_button, this, true)
    }
}
