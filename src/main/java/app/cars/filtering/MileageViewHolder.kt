/*
 * Holds the mileage slider row. init binds the layout and hands this holder to a
 * SliderSeekBarListener with type 1. updateLabel turns the current mileage into text, stores it in
 * label and shows it in the second view.
 */
package app.cars.filtering

import android.widget.TextView
import android.view.View
import android.widget.SeekBar
import app.ui.binding3.LayoutVariantBinding
import app.listing.SliderSeekBarListener
import app.resources10.StringResources
import java.text.NumberFormat
import java.util.Locale

class MileageViewHolder(view: View) {
    val binding: LayoutVariantBinding
    val numberFormat: NumberFormat
    /**
     * Starts at 205000, which updateLabel shows as "all".
     */
    var mileage = 205000

    var label = ""

    var unit = "km"

    init {
        binding = LayoutVariantBinding.bindSeekBarLayout(view)
        // Uses an integer formatter for the default locale, so the value gets that locale's digit
        // grouping and no decimals.
        numberFormat = NumberFormat.getIntegerInstance()
        val seekBarListener = SliderSeekBarListener(this, 1)

        (binding.sixthView as SeekBar).setOnSeekBarChangeListener(seekBarListener)
    }

    fun updateLabel() {
        val value =
            when (mileage) {
                // Only the bottom value 5000 uses under_mileage; any other value except 205000
                // uses up_to_distance with the formatted number and unit.
                5000 -> binding.rootView.context.getString(StringResources.under_mileage, numberFormat.format(5000), unit)
                205000 -> binding.rootView.context.getString(StringResources.All).lowercase(Locale.getDefault())
                else -> binding.rootView.context.getString(StringResources.up_to_distance,
                    numberFormat.format(mileage),
                    unit)
            }

        label = value
        (binding.secondView as TextView).text = value
    }
}
