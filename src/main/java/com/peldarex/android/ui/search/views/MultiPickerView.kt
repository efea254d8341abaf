/*
 * A single picker tile with a title label, a checkbox and an optional icon. Its selected state is
 * read from the checkbox until an icon is set, and from the selected field afterwards. Callers
 * such as FilterMultiSelectView change the visuals and the field directly, and call deselect to
 * reset them.
 */
package com.peldarex.android.ui.search.views

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.binding.LayoutBinding
import com.bumptech.glide.Glide
import app.resources10.ColorResources
import app.resources10.Dimen
import app.resources10.DrawableResources

class MultiPickerView : LinearLayout {
    val binding: LayoutBinding
    /**
     * The selection flag used once an icon is shown; it is public so callers can set it together
     * with the checked state.
     */
    @JvmField
    var selected: Boolean = false
    private val title: String
    /**
     * Set by either icon setter and never cleared; it switches isSelected from the checkbox to the
     * selected field.
     */
    private var iconShown: Boolean = false
    val iconView: ImageView
        get() = binding.secondView as ImageView

    val textView: TextView
        get() = binding.fourthView as TextView

    constructor(context: Context, title: String) : super(context) {
        binding = LayoutBinding.inflatePickerMultiple(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        this.title = title
        refreshLabel()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutBinding.inflatePickerMultiple(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        title = ""
        refreshLabel()
    }

    fun refreshLabel() {
        (binding.fourthView as TextView).text = title
        // On small screen layouts the label shrinks to a dedicated size and can wrap to two lines,
        // ellipsized at the end.
        if ((resources.configuration
                .screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            (binding.fourthView as TextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(Dimen.multipickerview_small_devices).toFloat())
            (binding.fourthView as TextView).setLines(2)
            (binding.fourthView as TextView).ellipsize = TextUtils.TruncateAt.END
        }
    }

    fun deselect() {
        (binding.firstView as LinearLayout).setBackgroundResource(DrawableResources.ripple_grey_light_rounded)
        (binding.fourthView as TextView).setTextColor(ResourcesCompat.getColor(resources, ColorResources.button_grey_text_color, null))
        (binding.thirdView as CheckBox).isChecked = false
        selected = false
    }


    fun setIconResource(res: Int) {
        // Showing an icon hides the checkbox, so selection can no longer be read from it.
        iconShown = true
        (binding.thirdView as CheckBox).visibility = View.GONE
        (binding.secondView as ImageView).visibility = View.VISIBLE
        (binding.secondView as ImageView).setImageResource(res)
    }

    fun setIconUrl(url: String) {
        this.iconShown = true
        (binding.thirdView as CheckBox).visibility = View.GONE
        (binding.secondView as ImageView).visibility = View.VISIBLE
        // Glide loads the image asynchronously into the icon view, with the request bound to this
        // view.
        Glide.with(this).load(url).into(binding.secondView as ImageView)
    }

    /**
     * For example, a tile with an icon and selected set to true reports selected whatever its
     * hidden checkbox holds.
     */
    override fun isSelected(): Boolean {
        if (this.iconShown) {
            return selected
        }
        return (binding.thirdView as CheckBox).isChecked
    }
}
