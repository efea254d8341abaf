/*
 * Binds a title, a value and a title icon from RoyalMailHeaderBinding and restyles all three from
 * a ZalsaLorState. setTitle and setValue change only text, while each setState call re-applies the
 * text appearances and replaces whatever attributes those styles define.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.TextViewCompat
import app.ZalsaLorState
import app.res.StyleResourceIds as StyleRes
import databinding.RoyalMailHeaderBinding

/**
 * Header with a title, a value and an icon, styled according to a ZalsaLorState.
 */
@StabilityInferred(parameters = 0)
class ZalsaLorComponentHeader : FrameLayout {

    private val binding: RoyalMailHeaderBinding

    constructor(context: Context) : super(context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = RoyalMailHeaderBinding.inflate(inflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = RoyalMailHeaderBinding.inflate(inflater, this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = RoyalMailHeaderBinding.inflate(inflater, this)
    }

    /**
     * Each branch sets the enabled flag, both text appearances and the icon alpha, so a state
     * switch never keeps a value from the previous state.
     */
    fun setState(state: ZalsaLorState) {
        when (state) {
            ZalsaLorState.ENABLED -> {
                // On a FrameLayout, isEnabled affects only this view; the child views keep their
                // own enabled state.
                isEnabled = true

                TextViewCompat.setTextAppearance(binding.titleTextView, StyleRes.ZalsaLorTitle)
                // In ENABLED the value uses the hint style, while EMPTY below uses the text style;
                // the title style and full icon opacity are the same in both.
                TextViewCompat.setTextAppearance(binding.valueTextView, StyleRes.ZalsaLorHint)

                binding.titleIconImageView.alpha = 1f
            }
            ZalsaLorState.EMPTY -> {
                isEnabled = true

                TextViewCompat.setTextAppearance(binding.titleTextView, StyleRes.ZalsaLorTitle)
                TextViewCompat.setTextAppearance(binding.valueTextView, StyleRes.ZalsaLorText)

                binding.titleIconImageView.alpha = 1f
            }
            ZalsaLorState.DISABLED -> {
                // DISABLED is the only state that dims the icon, to half opacity, and uses the
                // disabled title style.
                isEnabled = false

                TextViewCompat.setTextAppearance(binding.titleTextView, StyleRes.ZalsaLorTitleDisabled)
                TextViewCompat.setTextAppearance(binding.valueTextView, StyleRes.ZalsaLorHint)

                binding.titleIconImageView.alpha = 0.5f
            }
        }
    }

    fun setTitle(title: CharSequence?) {
        binding.titleTextView.text = title
    }

    fun setValue(value: CharSequence?) {
        binding.valueTextView.text = value
    }
}
