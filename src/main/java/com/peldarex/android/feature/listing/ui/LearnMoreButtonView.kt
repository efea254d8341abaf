/*
 * Inflates view_learn_more_button straight into this FrameLayout; the single constructor takes a
 * non-null AttributeSet, as XML inflation supplies.
 */
package com.peldarex.android.feature.listing.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import resources.R

class LearnMoreButtonView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_learn_more_button, this, true)
    }
}
