/*
 * Feeds Rx events from PostcodeInputActivity into the activity and its ShippingQuoteViewModel; the
 * secondary constructor that is used fixes the mode. The refresh path marks the activity as
 * refreshing and hides the bottom sheet. The text path asks the view model for quotes and, when
 * the text is too short, hides the courier options and progress and shows the hint.
 */
package app.address.input

import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent as TextChangeEvent
import com.peldarex.android.dialog.PostcodeInputActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer for PostcodeInputActivity.
 * mode=0: reacts to a Unit event
 * mode=1: reacts to a text change of the postcode field
 */
class PostcodeInputConsumer private constructor(
    val mode: Int,
    val activity: PostcodeInputActivity
) : Consumer<Any> {

    /**
     * The TextView is accepted but not kept; the two constructors differ only in the mode they
     * set.
     */
    constructor(view: TextView, activity: PostcodeInputActivity) : this(0, activity)

    constructor(activity: PostcodeInputActivity) : this(1, activity)

    override fun accept(event: Any) {
        when (mode) {
            0 -> {
                activity.isRefreshing = true
                activity.hideBottomSheet()
            }
            else -> {
                val postcodeEvent = event as TextChangeEvent
                val viewModel = activity.viewModel
                viewModel.loadPostcode(postcodeEvent.view.getText().toString(), true)
                val currentPostcode = postcodeEvent.view.getText().toString()
                if (!ShippingQuoteViewModel.isValidPostcode(currentPostcode)) {
                    activity.binding.courierOptions.setVisibility(View.GONE)
                    activity.setProgressVisible(false)
                    activity.setHintVisible(true)
                }
            }
        }
    }
}
