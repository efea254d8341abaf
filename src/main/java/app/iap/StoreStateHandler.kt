/*
 * Drives the store screen from state changes and user choices, selected by type. Type 0 renders
 * the loaded product groups as IAPCardView cards. Type 1 reacts to the outcome of purchase
 * processing by broadcasting success and finishing with an OK result. Type 2 queries billing
 * details for a chosen product and hands them to StoreBillingConsumer. Any other type registers a
 * completed purchase through the view model's repository on the I/O scheduler. In types 0 and 1,
 * loading and error states toggle the progress bar and show errors.
 */
package app.iap

import com.android.billingclient.api.QueryProductDetailsParams
import com.jakewharton.rxbinding4.view.clicks
import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import app.binding4.EventDispatcher
import app.billing2.PurchaseCallable
import app.compat.IoSchedulerProvider
import app.item.question.DialogActionListener
import db.LifecycleDisposables as DisposableLifecycle
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources10.StringResources
import app.resources3.IAPEntity as IapEntity
import app.resources3.SavingMode
import com.android.billingclient.api.Purchase
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.iap.IAPFlowAction
import com.peldarex.android.core.common.entity.iap.IAPProduct
import com.peldarex.android.core.common.entity.iap.IAPProductGroup
import com.peldarex.android.core.common.entity.iap.IAPStatus
import com.peldarex.android.core.customviews.IAPCardView
import com.peldarex.android.iap.StoreAggressiveDesignActivity
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.rxjava3.kotlin.addTo
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class StoreStateHandler(
    @JvmField val activity: StoreAggressiveDesignActivity,
    @JvmField val type: Int,
) : Function1<Any?, Any?> {
    override fun invoke(x0: Any?): Any? {
        val b = activity
        when (type) {
            0 -> {
                // A null result is ignored, and the handler still returns Unit.
                val result = x0 as StatusResult<*>?
                if (result != null) {
                    when (result.state) {
                        LoadState.SUCCESS -> {
                            val groups = result.data as List<IAPProductGroup>?
                            val map = PeldarexApplication.iapUiFeatureButtons ?: HashMap()
                            b.setViewTextOrDefault("item_store.title", b.binding.headerTitle, StringResources.sell_faster, map)
                            b.setViewTextOrDefault("item_store.subtitle", b.binding.headerDescription, StringResources.promote_your_item_and_sell_even_faster, map)

                            if (groups != null) {
                                for (group in groups) {
                                    // The card button style comes from the activity's
                                    // buttonTypeLazy and is read once per group.
                                    val buttonType = b.buttonTypeLazy.value as SavingMode

                                    val iapCardView = IAPCardView(b, buttonType = buttonType)
                                    val owner = iapCardView.getContext() as? LifecycleOwner
                                    // throttleFirst passes the first click and drops any further
                                    // clicks for the next 2000 ms, so a double tap triggers the
                                    // group's action once.
                                    val disposable: Disposable = iapCardView.clicks()
                                        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                        .subscribe(EventDispatcher(iapCardView, group, b, 15))

                                    // The owner is the card's context when that context is a
                                    // LifecycleOwner, and null otherwise; the click subscription
                                    // is bound to it.
                                    DisposableLifecycle.bindToLifecycle(disposable, owner)
                                    val options = ArrayList<IapEntity>()
                                    // Savings are relative to the first product's price per duration unit.
                                    var firstUnitPrice = 0.0

                                    // firstUnitPrice is declared inside the group loop, so each
                                    // group measures savings against its own first product.
                                    group.products.forEachIndexed { index, product ->
                                        val listener = DialogActionListener(b, 6, product, group)
                                        val priceCurrencyCode = product.priceCurrencyCode
                                        val priceMicroAsDouble = product.priceMicroAsDouble
                                        val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
                                        // An unknown or invalid currency code makes
                                        // Currency.getInstance throw, and the price is then shown
                                        // as N/A.
                                        val currency: Currency? = try {
                                            Currency.getInstance(priceCurrencyCode)
                                        } catch (_: Exception) {
                                            null
                                        }
                                        val price: String = if (currency == null) {
                                            "N/A"
                                        } else {
                                            currencyFormat.currency = currency
                                            currencyFormat.maximumFractionDigits = 2
                                            // Prices are truncated rather than rounded to two
                                            // decimals, so 4.999 formats as 4.99 in the chosen
                                            // currency.
                                            currencyFormat.roundingMode = RoundingMode.DOWN
                                            currencyFormat.format(priceMicroAsDouble)
                                        }

                                        val saving: String?
                                        if (index == 0) {
                                            // This is the unit price of the first product;
                                            // durationUnits is converted to Int before dividing.
                                            firstUnitPrice = product.priceMicroAsDouble / product.durationUnits.toInt()
                                            saving = null
                                        } else {
                                            // Saving percentage example: a first product at 10.0
                                            // for 1 unit gives 10.0 per unit. A later product at
                                            // 50.0 for 10 units gives 5.0 per unit, so (1 - 5.0 /
                                            // 10.0) * 100 rounds to 50.
                                            saving = b.getString(
                                                StringResources.saving,
                                                ((1 - product.priceMicroAsDouble / product.durationUnits.toInt() / firstUnitPrice) * 100).roundToInt()
                                            )
                                        }

                                        val id = product.id
                                        val label = product.label
                                        val status: IAPStatus = b.dependencyHolder.statusProvider.iapStatus
                                        // A product with a null id is looked up under the empty
                                        // string; any positive credit count sets hasCredits.
                                        val hasCredits = status.getCreditCount(product.id ?: "") > 0
                                        options.add(IapEntity(id, label, hasCredits, price.toString(), saving, listener))
                                    }

                                    // A null group id, title or subtitle is shown as an empty
                                    // string.
                                    iapCardView.productGroupId = group.id.orEmpty()
                                    iapCardView.setOptions(options)
                                    iapCardView.setTitle(group.title.orEmpty())
                                    iapCardView.setSubtitle(group.subtitle.orEmpty())
                                    val description: String = group.description ?: ""

                                    // Each pair of asterisks marks a bold section.
                                    val builder = StringBuilder()
                                    var starCount = 0
                                    // Asterisks alternate between an opening and a closing bold
                                    // tag and are dropped from the text, so Get *3x* views becomes
                                    // Get 3x views with 3x wrapped in bold.
                                    for (i in 0 until description.length) {
                                        if (description[i] == '*') {
                                            if (starCount % 2 == 0) {
                                                builder.append("<b>")
                                            } else {
                                                builder.append("</b>")
                                            }
                                            starCount++
                                        } else {
                                            builder.append(description[i])
                                        }
                                    }

                                    // Newlines become line-break tags after the bold pass. Flag 0
                                    // is HtmlCompat.FROM_HTML_MODE_LEGACY, and any other HTML
                                    // already in the description is interpreted too.
                                    val spanned: Spanned = HtmlCompat.fromHtml(builder.toString().replace("\n", "<br />", false), 0)
                                    iapCardView.setDescription(spanned)
                                    // Cards of groups typed best_offer go to the special
                                    // container, which is made visible when such a card arrives;
                                    // all other cards go to the regular products container.
                                    if (group.type == "best_offer") {
                                        b.binding.specialProductsContainer.setVisibility(View.VISIBLE)
                                        b.binding.specialProductsContainer.addView(iapCardView)
                                    } else {
                                        b.binding.productsContainer.addView(iapCardView)
                                    }

                                    // Every built card is also kept in the activity's cardViews
                                    // list.
                                    b.cardViews.add(iapCardView)
                                }
                            }

                            // The skip menu item is shown only if it exists, and only after all
                            // cards are added.
                            b.skipMenuItem?.setVisible(true)
                            b.binding.progressBar.setVisibility(View.GONE)
                        }

                        LoadState.ERROR -> {
                            b.showErrors(result.errors)
                            b.binding.progressBar.setVisibility(View.GONE)
                        }

                        LoadState.LOADING -> b.binding.progressBar.setVisibility(View.VISIBLE)
                    }
                }

                return Unit
            }

            1 -> {
                val result = x0 as StatusResult<*>?
                if (result != null) {
                    when (result.state) {
                        LoadState.SUCCESS -> {
                            // On success, the flow action, if any, is marked successful before the
                            // broadcast; a null action is still broadcast.
                            val action: IAPFlowAction? = b.iapFlowAction
                            action?.isSuccess = true
                            ComposeSlideOverlays.sendBroadcast(b, action)
                            // -1 is Activity.RESULT_OK, returned to the caller before the screen
                            // closes.
                            b.setResult(-1)
                            b.finish()
                        }

                        LoadState.ERROR -> {
                            b.showErrors(result.errors)
                            b.binding.progressBar.setVisibility(View.GONE)
                        }

                        LoadState.LOADING -> b.binding.progressBar.setVisibility(View.VISIBLE)
                    }
                }

                return Unit
            }

            2 -> {
                val product = x0 as IAPProduct
                val productId = product.productId
                val productRequest = QueryProductDetailsParams.Product.newBuilder()
                productRequest.setProductId(productId)
                // The product is queried as a one-time in-app product, not as a subscription.
                productRequest.setProductType("inapp")
                val products = listOf(productRequest.build())

                val queryBuilder = QueryProductDetailsParams.newBuilder()
                queryBuilder.setProductList(products)
                val queryParams = queryBuilder.build()

                // Details go to StoreBillingConsumer type 0, which launches the purchase flow, and
                // query failures go to StoreErrorConsumer. The subscription is disposed with the
                // activity's composite disposable.
                val disposable: Disposable = b.billingManager.observeState(queryParams)
                    .subscribe(StoreBillingConsumer(b, 0), StoreErrorConsumer(b, 0))
                disposable.addTo(b.compositeDisposable)
                return Unit
            }
            else -> {
                val purchase = x0 as Purchase?
                val viewModel = b.viewModel
                // A null purchase throws NullPointerException here.
                purchase!!
                // Nothing is done if the view model holds no current product.
                val product = viewModel.productLiveData.getValue() as IAPProduct?
                if (product != null) {
                    val itemId = viewModel.itemId
                    val productId = product.productId
                    val repository = viewModel.iapRepository
                    val registration = repository.registerPurchase(purchase)
                    val supplier = Supplier { repository.deleteContact(itemId, productId) }
                    val applyProduct = CompletableDefer(supplier)
                    // The steps run in order: register the purchase, then deleteContact for the
                    // item and product, then PurchaseCallable. Each step starts only after the
                    // previous one completes, and the deferred steps are built only when they are
                    // reached.
                    val withProduct = CompletableAndThenCompletable(registration, applyProduct)
                    val finishPurchase = CompletableDefer(PurchaseCallable(repository, purchase, 1))
                    val chain = CompletableAndThenCompletable(withProduct, finishPurchase)
                    // The provider must be an IoSchedulerProvider, or the cast throws; the whole
                    // chain is subscribed on its I/O scheduler.
                    val scheduler: Scheduler = (viewModel.schedulerProvider as IoSchedulerProvider).ioScheduler
                    val disposable: Disposable = CompletableSubscribeOn(chain, scheduler)
                        .subscribe(PurchaseResultAction(viewModel, 0), IapStateConsumer(viewModel, 0))
                    // The subscription is kept in the view model's disposables rather than the
                    // activity's, so its lifetime follows the view model.
                    disposable.addTo(viewModel.disposables)
                }
                return Unit
            }
        }
    }
}
