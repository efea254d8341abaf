/*
 * Builds a white loading placeholder for the discover filter bar. The init block inflates a shell
 * layout into this view and then appends four filter-item placeholders to its container.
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

class FilterBarPlaceHolder @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, Layout2.discover_filterbar_view_holder_placeholder, this)
        setBackgroundColor(ContextCompat.getColor(context, ColorResources.white))
        addPlaceholders()
    }

    private fun addPlaceholders() {
        val placeHolderLayout = LayoutInflater.from(context)
        // Throws if the shell layout inflated in init lacks this container.
        val container = findViewById<LinearLayout>(ViewIds.placeHoldersContainer)!!

        (1..4).forEach {
            container.addView(
                placeHolderLayout.inflate(
                    Layout2.filterbar_item_placeholder,
                    container,
                    false
                )
            )
        }
    }
}
