package app.consumers

import android.view.View
import app.carcolors.CarColorsListener
import app.core.handlers.RestrictionHandler
import com.peldarex.android.core.common.color.CarColor
import io.reactivex.rxjava3.functions.Consumer

/**
 * Throttled clicks of the car colours field (RestrictionHandler kind 23). Kind 14 is the clear
 * button: it empties the selection and refreshes the text; kind 23 is the field itself: it hands
 * the selection to the field's listener.
 */
class ViewClickConsumer(private val view: View, private val kind: Int, private val target: RestrictionHandler) : Consumer<Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Unit) {
        val selected = target.third as ArrayList<CarColor>
        if (kind == 14) {
            selected.clear()
            target.updateColorsText()
        } else {
            (target.first as CarColorsListener).onColorsClicked(selected)
        }
    }
}
