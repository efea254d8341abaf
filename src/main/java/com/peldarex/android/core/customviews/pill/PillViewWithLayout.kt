/*
 * A pill-shaped ConstraintLayout that inflates its content through MultiLayoutBinding and offers
 * setters for the label, the icon, the icon's tint, the text color and the background tint. Every
 * constructor inflates into this view before returning, so `binding` is ready before any setter
 * runs. The setters reach the children by cast: `firstChild` as a TextView, `secondChild` as an
 * ImageView and `rootLayout` as a ConstraintLayout. A layout whose views have other types makes
 * the setters throw ClassCastException.
 */
package com.peldarex.android.core.customviews.pill

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.compat.setTextColorRes
import app.ui.binding.MultiLayoutBinding

class PillViewWithLayout : ConstraintLayout {
    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = MultiLayoutBinding.inflatePillView(inflater, this)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = MultiLayoutBinding.inflatePillView(inflater, this)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = MultiLayoutBinding.inflatePillView(inflater, this)
    }
    /**
     * Assigned once in each constructor; it is never reassigned.
     */
    val binding: MultiLayoutBinding

    /**
     * Takes a color resource id, not a color int. The root layout must already have a background,
     * or the call fails on `mutate()`. Without `mutate()`, the tint could also change other
     * drawables loaded from the same resource. SRC_ATOP keeps the background's own alpha, so its
     * shape and corners stay as they are.
     */
    fun setUpBackground(backgroundColorRes: Int) {
        val color = ContextCompat.getColor(context, backgroundColorRes)
        val background = (binding.rootLayout as ConstraintLayout).background.mutate()
        DrawableCompat.setTint(background, color)
        DrawableCompat.setTintMode(background, PorterDuff.Mode.SRC_ATOP)
    }

    fun setLabel(value: String?) {
        (binding.firstChild as TextView).text = value
    }

    /**
     * Takes a color resource id. MULTIPLY scales each icon pixel by the color, so white parts take
     * the color and dark parts stay dark. It replaces any earlier filter.
     */
    fun setIconColor(iconColor: Int) {
        (binding.secondChild as ImageView).setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, iconColor), PorterDuff.Mode.MULTIPLY))
    }

    /**
     * Null clears the icon.
     */
    fun setIcon(value: Drawable?) {
        (binding.secondChild as ImageView).setImageDrawable(value)
    }

    /**
     * Takes a color resource id, not a color int.
     */
    fun setTextColor(textColor: Int) {
        val label = binding.firstChild as TextView
        label.setTextColorRes(textColor)
    }
}
