/*
 * Observes the listing purchase screen's LiveData, with each mode expecting a different value
 * type. Mode 0 takes the required product's StatusResult and rebuilds the feature rows, mode 1
 * takes a formatted price and sets the submit button's text and, with credits, its click handling,
 * and any other mode takes the purchase result and either finishes with a result or shows errors.
 */
package app.iap

import com.jakewharton.rxbinding4.view.clicks
import androidx.lifecycle.LifecycleOwner
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.rx.addTo
import app.resources5.DrawableIds
import app.resources5.StringResourceIds
import com.peldarex.android.core.common.entity.iap.RequiredIAP
import com.peldarex.android.core.customviews.features.SubscriptionFeaturesView
import com.peldarex.android.iap.ListingIAPActivity
import java.util.concurrent.TimeUnit

class ListingIapObserver(val activity: ListingIAPActivity, val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val productState = value as StatusResult<*>
                when (productState.state) {
                    // Success data is read as a nullable RequiredIAP, and a null product leaves
                    // the feature container as it was.
                    LoadState.SUCCESS -> (productState.data as RequiredIAP?)?.let { requiredInAppProduct ->
                        val features = requiredInAppProduct.features
                        // Clearing first keeps repeated success posts from stacking duplicate
                        // feature rows; a null features list leaves the container empty.
                        activity.binding.containerFeatures.removeAllViews()
                        features?.forEach { feature ->
                            activity.binding.containerFeatures.addView(SubscriptionFeaturesView(activity).apply {
                                bindFeature(
                                        DrawableIds.ic_checkbox_filled_24_blue,
                                        feature.title,
                                        feature.description,
                                        feature.info?.title,
                                        feature.info?.body
                                )
                            })
                        }
                    }

                    LoadState.ERROR -> {
                        activity.showErrors(productState.errors)
                    }

                    LoadState.LOADING -> {
                    }
                }
            }
            1 -> {
                val price = value as String
                val button = activity.binding.submitButton
                // With credits the button offers to use a credit and the price is not shown;
                // otherwise the price fills the call-to-action string.
                val text = if (activity.viewModel.hasCredits()) {
                    activity.getString(StringResourceIds.use_iap_credit_1)
                } else {
                    activity.getString(StringResourceIds.listing_iap_cta, price)
                }
                button.text = text
                if (activity.viewModel.hasCredits()) {
                    val creditButton = activity.binding.submitButton
                    // The owner is null when the button's context is not a LifecycleOwner.
                    val owner = creditButton.context as? LifecycleOwner
                    // Only the first click in any 2000 ms window reaches PurchaseUpdateConsumer
                    // mode 2, which finishes the activity with a result.
                    val disposable = creditButton.clicks()
                            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe(PurchaseUpdateConsumer(creditButton, activity, 2))
                    disposable.addTo(owner)
                }
            }
            else -> {
                // A null result is ignored, and loading changes nothing on screen.
                val result = value as StatusResult<*>?
                if (result != null) {
                    when (result.state) {
                        LoadState.LOADING -> {
                        }
                        LoadState.SUCCESS -> activity.finishWithResult()
                        LoadState.ERROR -> activity.showErrors(result.errors)
                    }
                }
            }
        }
    }
}
