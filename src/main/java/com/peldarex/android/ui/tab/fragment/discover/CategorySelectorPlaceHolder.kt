/*
 * Builds a white loading placeholder for the discover category selector. The init block inflates a
 * shell layout into this view, then fills its container with fifteen inflated carousel-item
 * placeholders.
 */
package com.peldarex.android.ui.tab.fragment.discover

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.resources10.ColorResources
import app.resources10.Layout2
import app.resources10.ViewIds

/**
 * JvmOverloads adds the two-argument constructor that XML inflation calls.
 */
class CategorySelectorPlaceHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, Layout2.discover_categories_view_holder_placeholder, this)
        setBackgroundColor(ContextCompat.getColor(context, ColorResources.white))
        addPlaceholders()
    }

    private fun addPlaceholders() {
        val placeHolderLayout = LayoutInflater.from(context)
        // The shell inflated in init must contain this container, or the non-null assertion
        // throws.
        val container = findViewById<LinearLayout>(ViewIds.placeHoldersContainer)!!

        (1..15).forEach {
            container.addView(
                    placeHolderLayout.inflate(
                            Layout2.category_carousel_item_placeholder,
                            container,
                            false
                    )
            )
        }
    }
}
