package app.cars.filtering

import android.view.View
import app.binding2.ColorsBinding
import app.resources10.StringResources
import com.peldarex.android.core.common.color.CarColor
import com.peldarex.android.core.common.entity.CarProperty

/**
 * The car filter's colour row. A tap on the row runs [onClick] (the colour picker); the clear
 * button empties the selection. [state] holds the selected colours, each a CarProperty whose id is
 * the colour's lower-case name.
 */
class ColorFilterViewHolder(view: View, private val onClick: () -> Any?) {
    val target: ColorsBinding = ColorsBinding.bind(view)
    var state: ArrayList<CarProperty> = ArrayList()

    init {
        target.root.setOnClickListener { onClick() }
        target.clearButton.setOnClickListener {
            state = ArrayList()
            updateColourLabel()
        }
    }

    /** The selected colours' names in the device language, comma separated. */
    fun joinColorNames(): String {
        val context = target.colorsText.context
        return state.joinToString(", ") { CarColor.parseCarColor(it.id)?.getLocalizedName(context) ?: it.id }
    }

    /** With no colours the text reads "All" and the clear button is hidden. */
    fun updateColourLabel() {
        if (state.isEmpty()) {
            target.colorsText.text = target.colorsText.resources.getString(StringResources.All)
            target.clearButton.visibility = View.GONE
        } else {
            target.colorsText.text = joinColorNames()
            target.clearButton.visibility = View.VISIBLE
        }
    }
}
