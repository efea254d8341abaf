/*
 * A labelled row with a title, a value text and an arrow image, whose look is driven by a
 * ComponentState. XML attributes can set the title, the arrow flag and the starting state. These
 * are read once in applyAttributes, which then hands the state to setState. Afterwards callers
 * switch states with setState and fill the texts with setTitle and setValue.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.view

import state.ComponentState
import databinding.RoyalMailComponentSelectDataBinding
import resources.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.widget.TextViewCompat

import com.bumptech.glide.b

class ZalsaLorComponentSelectData : FrameLayout {
    /**
     * Kotlin runs property initializers right after the super call and before any secondary
     * constructor body, so the layout is already inflated into this view when applyAttributes
     * reads and writes its children.
     */
    private val binding =
            RoyalMailComponentSelectDataBinding
                    .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    /**
     * This constructor has no attributes and never calls applyAttributes, so no state is applied
     * and the children keep their layout defaults until setState is called.
     */
    constructor (context: Context) : super(context)

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // Passing 0 for both defStyleAttr and defStyleRes means only the given attrs and the theme
        // are consulted.
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.ZalsaLorComponentSelectData, 0, 0)
        binding.title.text = attrArray.getString(R.styleable.ZalsaLorComponentSelectData_title)
        // show_arrow is read as true when the attribute is absent, and the result is passed with
        // the arrow view to b.Y.
        b.Y(binding.arrowImageView, attrArray.getBoolean(R.styleable.ZalsaLorComponentSelectData_show_arrow, true))
        val initialState = attrArray.getInteger(R.styleable.ZalsaLorComponentSelectData_state, ComponentState.DEFAULT.value)
        // An integer that matches no ComponentState value, such as 7 when no state has that value,
        // falls back to DEFAULT instead of failing.
        setState(ComponentState.all().firstOrNull { it.value == initialState } ?: ComponentState.DEFAULT)
        // Recycling must come after every read from attrArray, because a recycled TypedArray can
        // no longer be read.
        attrArray.recycle()
    }

    /**
     * Each branch resets enabled, both text appearances and the arrow alpha, so no state carries
     * over from an earlier one. The value uses the text style only when FILLED. DISABLED also
     * turns the view off and drops the arrow to half opacity.
     */
    fun setState(state: ComponentState) {
        when (state) {
            ComponentState.DEFAULT -> {
                this.isEnabled = true
                TextViewCompat.setTextAppearance(binding.title, R.style.ZalsaLorTitle)
                TextViewCompat.setTextAppearance(binding.value, R.style.ZalsaLorHint)
                binding.arrowImageView.alpha = 1f
            }
            ComponentState.FILLED -> {
                this.isEnabled = true
                TextViewCompat.setTextAppearance(binding.title, R.style.ZalsaLorTitle)
                TextViewCompat.setTextAppearance(binding.value, R.style.ZalsaLorText)
                binding.arrowImageView.alpha = 1f
            }
            ComponentState.DISABLED -> {
                this.isEnabled = false
                TextViewCompat.setTextAppearance(binding.title, R.style.ZalsaLorTitleDisabled)
                TextViewCompat.setTextAppearance(binding.value, R.style.ZalsaLorHint)
                binding.arrowImageView.alpha = 0.5f
            }
        }
    }

    fun setTitle(value: CharSequence?) {
        binding.title.text = value
    }

    fun setValue(value: CharSequence?) {
        binding.value.text = value
    }
}
