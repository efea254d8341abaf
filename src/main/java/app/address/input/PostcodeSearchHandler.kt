/*
 * Serves both as a Consumer, whose accept ignores its argument and starts a shipping-rate lookup,
 * and as a Function mapping postcode text-change events. accept with non-blank text marks
 * errorState as loading and subscribes to getShippingRates on the I/O scheduler. Results are
 * delivered on the main thread to MultiPurposeCallback and errors to ShippingErrorConsumer. apply
 * clears the field error and shows the CTA button. For a valid postcode it also marks quotesState
 * as loading with its previous data kept, then returns the event unchanged.
 */
package app.address.input

import android.view.View
import app.compat.IoSchedulerProvider
import app.factory.MultiPurposeCallback
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources10.StringResources
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent as TextChangeEvent
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.dialog.PostcodeInputActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn

class PostcodeSearchHandler(
    val activity: PostcodeInputActivity,
) : Consumer<Any>, Function<Any, Any> {
    constructor(button: ShparkleButton, activity: PostcodeInputActivity) : this(activity)
    override fun accept(clickEvent: Any) {
        val editable = activity.binding.postcodeInput.text
        if (editable != null && !editable.isBlank()) {
            val viewModel = activity.viewModel
            val postcode = activity.binding.postcodeInput.text.toString()
            viewModel.errorState.setValue(
                StatusResult(LoadState.LOADING, null)
            )
            val countryId = viewModel.lastPostcode
            // lastPostcode from the view model is passed as getShippingRates' first argument,
            // named countryId here.
            val single = viewModel.repository.getShippingRates(countryId, postcode, false)
                .subscribeOn((viewModel.schedulerProvider as IoSchedulerProvider).getIoScheduler())
            val mainScheduler2 = AndroidSchedulers.mainThread()
            // The new subscription is stored in viewModel.disposable, replacing the reference held
            // there before.
            viewModel.disposable = SingleObserveOn(single, mainScheduler2).subscribe(
                MultiPurposeCallback(6, viewModel, postcode),
                ShippingErrorConsumer(viewModel, 2)
            )
        } else {
            val message = activity.resources.getString(StringResources.post_code_cannot_be_empty)
            // Blank or null text never reaches the repository; only an error message is shown.
            activity.showError(message)
        }
    }

    override fun apply(textEvent: Any): Any {
        val event = textEvent as TextChangeEvent
        activity.binding.postcodeInputLayout.setError(null as CharSequence?)
        activity.binding.ctaButton.setVisibility(View.VISIBLE)
        val viewModel = activity.viewModel
        val text = activity.binding.postcodeInput.text.toString()
        if (ShippingQuoteViewModel.isValidPostcode(text)) {
            val quotesState = activity.viewModel.quotesState
            val value = quotesState.value
            val data = if (value != null) value.data else null
            // Keeping the old data while loading lets the existing courier rows stay on screen
            // until new quotes arrive.
            quotesState.value = StatusResult(LoadState.LOADING, data)
        }
        return event
    }
}
