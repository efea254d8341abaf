package app.carcolors

import com.peldarex.android.core.common.color.CarColor

/**
 * Host of the car colours field (RestrictionHandler kind 23): a tap on the field asks it to open
 * the colour picker over the colours picked so far.
 */
interface CarColorsListener {
    fun onColorsClicked(selected: List<CarColor>)
}
