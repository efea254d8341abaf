/*
 * Callback whose type selects how a value for the overlay activity is handled. Type 0 renders a
 * loaded product group into the overlay, one item view per product with title, description, price
 * or credit text, badge and a throttled click action. Type 1 reports a finished purchase through a
 * broadcast and closes the activity. Type 2 queries billing for a product's details and hands the
 * result to PurchaseResultHandler, and any other type consumes a purchase on the view model's io
 * scheduler. Types 0 and 1 both show errors and the loading state from StatusResult.
 */
package app.iap.overlay

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import app.compat.IoSchedulerProvider
import app.compat.orZero
import app.core.handlers.ActionHandler
import app.iap.ComposeSlideOverlays
import app.iap.IapStateConsumer
import app.iap.PurchaseResultAction
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.purchase.PurchaseAction
import app.resources10.R
import app.rx.bindTo
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.core.common.entity.iap.IAPProduct
import com.peldarex.android.core.common.entity.iap.IAPProductGroup
import com.peldarex.android.ui.iap.ShpIAPOverlayActivity
import com.peldarex.android.ui.iap.fragments.OverlayItemsView
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit

class OverlayUpdateHandler(
    val activity: ShpIAPOverlayActivity,
    val type: Int
) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // A null value is ignored, and LoadState decides among the content, error and
                // loading views.
                val result = value as StatusResult<*>?
                if (result != null) {
                    when (result.state) {
                        LoadState.SUCCESS -> {
                            val productGroups = result.data as List<*>?
                            if (productGroups != null) {
                                // Only the first product group is shown; an empty or null list
                                // leaves the texts unchanged, but the content is still shown
                                // below.
                                val firstGroup = productGroups.firstOrNull() as IAPProductGroup?
                                if (firstGroup != null) {
                                    with(activity) {
                                        binding.overlayTitle.text = firstGroup.productsTitle
                                        binding.overlayDescription.text = firstGroup.productsDescription

                                        binding.overlayFooter.text = firstGroup.footer

                                        for (product in firstGroup.products) {
                                            // Each product gets its own item view, whose root is
                                            // appended to the items container at the end of the
                                            // loop, so the on-screen order follows
                                            // firstGroup.products.
                                            val item = OverlayItemsView(activity)

                                            val itemCount: Int? = if (IAPFlowType.CONSUME != null) 0 else null

                                            val itemBinding = item.binding
                                            itemBinding.itemTitle.text = product.title
                                            val descriptionView = itemBinding.itemDescription
                                            descriptionView.text = product.description
                                            if (product.description != null && !product.description.equals("")) {
                                                descriptionView.visibility = View.VISIBLE
                                            } else {
                                                // without a description the title is centered vertically
                                                descriptionView.visibility = View.GONE
                                                val titleView: View = itemBinding.itemTitle
                                                // The existing margins are read before the params
                                                // are replaced, so the left and right margins
                                                // survive while the top and bottom become zero and
                                                // gravity centers the title.
                                                val margins = titleView.layoutParams as ViewGroup.MarginLayoutParams
                                                val centeredParams = LinearLayout.LayoutParams(titleView.layoutParams)
                                                centeredParams.gravity = Gravity.CENTER_VERTICAL
                                                centeredParams.setMargins(margins.leftMargin, 0, margins.rightMargin, 0)
                                                titleView.layoutParams = centeredParams
                                            }

                                            var creditText = item.resources.getString(R.string.iap_credit_1)
                                            val valid = product.isValid
                                            val priceView = itemBinding.itemPrice
                                            val purchaseAction: PurchaseAction

                                            // With a non-positive count, an invalid product gets
                                            // the error-dialog action and a Buy label. Otherwise a
                                            // positive count selects CONSUME and keeps the credit
                                            // text, while zero or null selects PURCHASE and shows
                                            // the formatted price.
                                            if (!valid && itemCount.orZero() <= 0) {
                                                purchaseAction = PurchaseAction.OPEN_ERROR_DIALOG
                                                priceView.text = item.resources.getString(R.string.Buy)
                                            } else {
                                                purchaseAction =
                                                    if (itemCount.orZero() > 0) PurchaseAction.CONSUME else PurchaseAction.PURCHASE
                                                // The formatter takes symbol placement and
                                                // separators from the device's default locale, while
                                                // the currency itself comes from the product.
                                                val priceCurrencyCode = product.priceCurrencyCode
                                                val priceAmount = product.priceMicroAsDouble

                                                val formatter = NumberFormat.getCurrencyInstance(Locale.getDefault())
                                                // An unknown or null currency code makes getInstance
                                                // throw; the exception is caught so the label
                                                // becomes N/A instead of failing the whole list.
                                                val currency = try {
                                                    Currency.getInstance(priceCurrencyCode)
                                                } catch (e: Exception) {
                                                    null
                                                }

                                                val buttonText = if (currency == null) {
                                                    "N/A"
                                                } else {
                                                    // The price is truncated, not rounded, to two
                                                    // decimals; for example, 1.999 in USD under an en-US
                                                    // locale formats as $1.99.
                                                    formatter.currency = currency
                                                    formatter.maximumFractionDigits = 2
                                                    formatter.roundingMode = RoundingMode.DOWN
                                                    formatter.format(priceAmount)
                                                }
                                                if (itemCount.orZero() <= 0) {
                                                    creditText = buttonText
                                                }
                                                priceView.text = creditText
                                            }

                                            itemBinding.itemIcon.context

                                            //Show badge if applicable
                                            val badgeView = itemBinding.itemBadge
                                            val badge = product.badge
                                            if (badge != null) {
                                                // The badge background is sized by text length: one
                                                // character, two characters, or three and more; an
                                                // empty badge keeps the view's current background.
                                                if (badge.length == 1) {
                                                    badgeView.setBackgroundResource(R.drawable.bg_single_digit_orange_text)
                                                } else if (badge.length == 2) {
                                                    badgeView.setBackgroundResource(R.drawable.bg_two_digits_orange_text)
                                                } else if (badge.length > 2) {
                                                    badgeView.setBackgroundResource(R.drawable.bg_three_digits_orange_text)
                                                }
                                            }
                                            badgeView.text = badge

                                            //Set click listener
                                            val itemRoot: View = itemBinding.itemRoot
                                            val unit = TimeUnit.MILLISECONDS
                                            val itemContext = itemRoot.context
                                            val owner = itemContext as? LifecycleOwner
                                            // throttleFirst passes the first click and drops any
                                            // further clicks within 2000 ms, so a double tap
                                            // triggers only one ActionHandler call.
                                            val disposable = itemRoot.clicks().throttleFirst(2000L, unit)
                                                .subscribe(ActionHandler(itemRoot, item, product, purchaseAction, 6))
                                            // bindTo receives the item's context as a
                                            // LifecycleOwner, or null when the context is not one.
                                            disposable.bindTo(owner)

                                            binding.overlayItemsContainer.addView(itemRoot)
                                        }
                                        // The overlay button gets the activity's dialogHandler
                                        // once, after all items are added.
                                        binding.overlayButton.setOnClickListener(dialogHandler)
                                    }
                                }
                            }
                            activity.showItemContent()
                        }

                        LoadState.ERROR -> {
                            // On error the errors are shown and the content view is restored
                            // rather than leaving the loader visible.
                            activity.handleErrors(result.errors)
                            activity.showItemContent()
                        }

                        LoadState.LOADING -> {
                            activity.showLoading()
                        }
                    }
                }
            }

            1 -> {
                val result = value as StatusResult<*>?
                if (result != null) {
                    when (result.state) {
                        LoadState.SUCCESS -> {
                            // The pending iapAction is marked successful before it is broadcast,
                            // so receivers get the success flag, and then the overlay closes.
                            val action = activity.iapAction
                            action?.setSuccess(true)
                            ComposeSlideOverlays.sendBroadcast(activity, action)
                            activity.finish()
                        }

                        LoadState.ERROR -> {
                            activity.handleErrors(result.errors)
                            activity.showItemContent()
                        }

                        LoadState.LOADING -> {
                            activity.showLoading()
                        }
                    }
                }
            }

            2 -> {
                // Type 2 expects a non-null IAPProduct and queries it as a one-time in-app
                // product.
                val product = value as IAPProduct
                val productId = product.productId
                val productList = listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType("inapp")
                        .build()
                )
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()
                val disposable = activity.rxBilling.queryProductDetails(params)
                    .subscribe(PurchaseResultHandler(activity, 0), OverlayErrorConsumer(activity, 0))
                // The query is added to the activity's composite disposable so it can be disposed
                // together with the activity's other subscriptions.
                activity.compositeDisposable.add(disposable)
            }

            else -> {
                val purchase = value as Purchase
                val viewModel = activity.viewModel
                val completable = viewModel.billingRepository.consume(purchase)
                val scheduler = (viewModel.schedulerProvider as IoSchedulerProvider).io()
                // The consume completable is subscribed on the io scheduler; completion goes to
                // PurchaseResultAction and errors go to IapStateConsumer, both built on the view
                // model.
                val disposable = CompletableSubscribeOn(completable, scheduler)
                    .subscribe(PurchaseResultAction(viewModel, 2), IapStateConsumer(viewModel, 4))
                // The disposable is kept by the view model rather than by the activity.
                viewModel.compositeDisposable.add(disposable)
            }
        }
    }
}
