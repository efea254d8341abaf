/*
 * A header with a single text view. setTitle fills in the text, and setStyle can switch it to the
 * title text appearance.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.view

import viewbinding.ZalsaLorLayoutBinding
import resources.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.widget.TextViewCompat

import com.peldarex.elisa.core.entity.component.Style

class ZalsaLorHeaderView : FrameLayout {

    private val binding =
            ZalsaLorLayoutBinding
                    .inflateHeader(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    constructor (context: Context) : super(context)

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setStyle(style: Style) {
        // Only a size of exactly "medium" changes the appearance. Any other size leaves the
        // current appearance in place, including one applied by an earlier "medium" call.
        if (style.size == "medium") {
            TextViewCompat.setTextAppearance(binding.textView, R.style.ZalsaLorTitle)
        }
    }

    fun setTitle(value: CharSequence?) {
        binding.textView.text = value
    }
}
