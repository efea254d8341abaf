/*
 * Inflates a header that holds one text view and lets callers set its text and, for one size, its
 * text appearance.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import app.ui.binding3.FilterDropdownView
import com.peldarex.android.core.common.entity.component.Style
import app.resources.StyleResources

class ZalsaLorHeaderView : FrameLayout {
    val binding: FilterDropdownView

    constructor(context: Context) : super(context) {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        this.binding = FilterDropdownView.inflateHeader(systemService as LayoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        this.binding = FilterDropdownView.inflateHeader(systemService as LayoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        this.binding = FilterDropdownView.inflateHeader(systemService as LayoutInflater, this)
    }

    /**
     * Only a size equal to "medium" applies the ZalsaLorTitle appearance; any other size, null
     * included, leaves the current appearance in place. Nothing resets it, so a header once styled
     * as medium keeps that look after a later call with another size.
     */
    fun setStyle(style: Style) {
        if (style.size == "medium") {
            TextViewCompat.setTextAppearance(binding.textView, StyleResources.ZalsaLorTitle)
        }
    }

    fun setTitle(value: CharSequence?) {
        this.binding.textView.setText(value)
    }
}
