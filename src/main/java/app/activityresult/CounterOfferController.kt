package app.activityresult

import android.widget.TextView
import app.ui.binding3.DeliveryViewsBinding

/**
 * The item dialog's counter-offer input (ItemDialogActivity.counterOfferHolder): the offer row's
 * views, whose bottom view is the amount field.
 */
class CounterOfferController(val binding: DeliveryViewsBinding) {

    /** The counter offer as typed into the amount field. */
    fun toText(): String = (binding.bottom as TextView).text.toString()
}
