/*
 * Shows a grid of pickers for choosing one car property: an "All" picker first, one picker per
 * supplied property, and an optional "other" picker last. setPropertiesArrayList builds the grid
 * and tags each picker with its CarProperty, so setSelectedCarPropertyType can find a picker by
 * id. selectPicker applies the selected colors and background, and resetSelectedStyles restores
 * the grey look on every selected picker. hasOtherButton and useCustomIcons are read only while
 * the grid is built, so they must be set before setPropertiesArrayList. Every picker sends clicks
 * to the one shared onPickerClickListener.
 */
package com.peldarex.android.ui.search.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.CarProperty
import app.ui.listeners.ViewClickDispatcher
import app.ui.binding.MultiLayoutBinding
import app.resources10.ColorResources
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.StringResources

class CarPropertySingleSelectView : FrameLayout {
    /**
     * Inflated in the constructor. Its third child is the GridLayout that holds every picker.
     */
    val binding: MultiLayoutBinding
    /**
     * Set by setPropertiesArrayList. It is the fallback selection when no other picker is
     * selected.
     */
    var allPicker: MultiPickerView? = null
    var properties: List<CarProperty?> = ArrayList<CarProperty?>()
    var hasOtherButton: Boolean = true
    var useCustomIcons: Boolean = false
    /**
     * One listener instance is shared by every picker; pickers are told apart by their CarProperty
     * tag.
     */
    val onPickerClickListener: View.OnClickListener = ViewClickDispatcher(this, 1)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.binding = MultiLayoutBinding.inflateFilterButtonMultiselect(inflater, this)
    }

    fun setTitleText(text: String?) {
        (binding.firstChild as TextView).setText(text)
    }

    fun setLeftIcon(drawable: Drawable?) {
        (binding.secondChild as ImageView).setImageDrawable(drawable)
    }

    /**
     * Appends to the grid without removing existing children, so a second call adds another full
     * set of pickers.
     */
    fun setPropertiesArrayList(properties: List<CarProperty>) {
        this.properties = properties
        // add all picker
        val property = CarProperty("all", getContext().getString(StringResources.All), "1")
        allPicker =
            MultiPickerView(getContext(), getContext().getString(StringResources.All))
        allPicker!!.setOnClickListener(onPickerClickListener)
        allPicker!!.setTag(property)
        (binding.thirdChild as GridLayout).addView(allPicker)
        applyGridParams(allPicker!!)
        val iterator: Iterator<CarProperty?> = this.properties.iterator()

        while (iterator.hasNext()) {
            val property1: CarProperty = iterator.next()!!
            val picker = MultiPickerView(getContext(), property1.name ?: "")
            // List entries with id "other" are skipped, so the trailing "other" picker is the only
            // one with that id.
            if ("other" != property1.id) {
                // When custom icons are on, a null iconId falls back to a local icon looked up by
                // the property id, and no icon is set if none is mapped. Otherwise the icon is
                // loaded from an image address built from iconId.
                if (useCustomIcons) {
                    if (property1.iconId == null) {
                        val iconResource = PeldarexApplication.carTypeIcons[property1.id]
                        if (iconResource != null) {
                            picker.setIconResource(iconResource)
                        }
                    } else {
                        picker.setIconUrl("https://assets.marketplace.example/icons/app/menu/filters/car_body_types/" + property1.iconId + ".png")
                    }
                }

                // Starts in the same grey tint and text color that resetSelectedStyles restores,
                // so selection can be undone uniformly.
                picker.iconView.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(
                            getContext(),
                            ColorResources.button_grey_text_color
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                )

                picker.textView.setTextColor(
                    ContextCompat.getColor(
                        getContext(),
                        ColorResources.button_grey_text_color
                    )
                )
                picker.tag = property1
                picker.setOnClickListener(onPickerClickListener)
                (binding.thirdChild as GridLayout).addView(picker)
                applyGridParams(picker)
            }
        }

        // The "other" picker gets the grey icon tint but keeps its default text color.
        if (hasOtherButton) {
            val other = CarProperty(
                "other",
                getContext().getString(StringResources.other),
                "1"
            )
            val picker2 =
                MultiPickerView(getContext(), getContext().getString(StringResources.other))
            if (useCustomIcons) {
                picker2.setIconResource(DrawableResources.dash_ot_selected)
            }
            picker2.iconView.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        getContext(),
                        ColorResources.button_grey_text_color
                    ), PorterDuff.Mode.SRC_ATOP
                )
            )

            picker2.setOnClickListener(onPickerClickListener)
            picker2.tag = other
            (binding.thirdChild as GridLayout).addView(picker2)
            applyGridParams(picker2)
        }
    }

    /**
     * Must run after addView, because it casts the layout params the GridLayout assigned. An
     * undefined start with weight 1 and width 0 lets the grid place each picker and split row
     * width evenly among them.
     */
    fun applyGridParams(picker: MultiPickerView) {
        val params = picker.getLayoutParams() as GridLayout.LayoutParams
        params.columnSpec = GridLayout.spec(Int.Companion.MIN_VALUE, 1.0f)
        params.width = 0
        params.setMargins(
            0,
            0,
            getResources().getDimension(Dimen.filter_default_margin_right).toInt(),
            getResources().getDimension(Dimen.filter_margin_bottom).toInt()
        )
        picker.setLayoutParams(params)
    }

    /**
     * Only selected pickers are restyled and deselected. Each grid child must be a MultiPickerView
     * or the cast fails.
     */
    fun resetSelectedStyles() {
        var i = 0
        val childCount = (binding.thirdChild as GridLayout).getChildCount()

        while (i < childCount) {
            val picker = (binding.thirdChild as GridLayout).getChildAt(i) as MultiPickerView

            if (picker.isSelected()) {
                picker.textView.setTextColor(
                    ContextCompat.getColor(
                        getContext(),
                        ColorResources.button_grey_text_color
                    )
                )
                picker.iconView.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(
                            getContext(),
                            ColorResources.button_grey_text_color
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                )
                picker.deselect()
            }
            ++i
        }
    }

    fun setSelectedCarPropertyType(selectedCarProperty: CarProperty?) {
        if (selectedCarProperty != null) {
            var pickerForSelectedProperty: MultiPickerView? = null
            var i = 0
            val childCount = (binding.thirdChild as GridLayout).getChildCount()

            while (i < childCount) {
                val picker = (binding.thirdChild as GridLayout).getChildAt(i) as MultiPickerView

                // Matches on id only and stops at the first match. If the id is not found, nothing
                // is selected in this step.
                if ((picker.getTag() as CarProperty).id == selectedCarProperty.id) {
                    pickerForSelectedProperty = picker
                    break
                }
                ++i
            }
            if (pickerForSelectedProperty != null) {
                selectPicker(pickerForSelectedProperty)
            }
        }
        // Whether or not a match was found, if no picker ends up selected, "All" is selected. For
        // example, passing null or an unknown id selects "All".
        val childCount = (binding.thirdChild as GridLayout).getChildCount()
        var hasSelected = false

        var i = 0
        while (i < childCount) {
            val picker = (binding.thirdChild as GridLayout).getChildAt(i) as MultiPickerView
            if (picker.isSelected()) {
                hasSelected = true
            }
            ++i
        }
        if (!hasSelected) {
            resetSelectedStyles()
            val picker = allPicker
            if (picker != null) {
                selectPicker(picker)
            }
        }
    }

    /**
     * An already-selected picker is left unchanged. Otherwise the icon and text turn white, the
     * background becomes the green ripple, the checkbox is checked and the selected flag is set.
     * Other pickers are not changed.
     */
    fun selectPicker(picker: MultiPickerView) {
        if (!picker.isSelected) {
            picker.iconView.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        getContext(),
                        ColorResources.white
                    ), PorterDuff.Mode.SRC_ATOP
                )
            )
            picker.textView.setTextColor(
                ContextCompat.getColor(
                    getContext(),
                    ColorResources.white
                )
            )
            (picker.binding.firstView as LinearLayout).setBackgroundResource(DrawableResources.ripple_green)
            (picker.binding.fourthView as TextView).setTextColor(Color.WHITE)
            (picker.binding.thirdView as CheckBox).setChecked(true)
            picker.selected = true
        }
    }
}
