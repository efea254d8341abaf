/*
 * Works as a one-argument callback for the subscription screen, with the mode set at construction
 * choosing which event it handles. The events are a loading flag, product details that start a
 * billing flow, opening the store's manage-subscription page, closing the screen, a loaded premium
 * store that fills the tier buttons, links and cancel button, and opening a help article. Each
 * branch casts the event to the type it expects and acts on the activity, its binding and its view
 * model. Subscriptions it creates go to the activity's disposables or are tied to the clicked
 * view's lifecycle owner.
 */
package app.subscription

import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import kotlin.Unit
import app.compat.ViewUtils
import app.compat.ViewUtils2
import db.LifecycleDisposables
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources10.StringResources
import app.util.CommonUtils
import com.android.billingclient.api.BillingFlowParams
import app.collections.CollectionUtils
import com.android.billingclient.api.ProductDetails
import com.peldarex.android.core.common.entity.HelpCenterData
import com.peldarex.android.core.common.entity.iap.PremiumStore
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import com.peldarex.android.core.common.entity.iap.SubscriptionType
import com.peldarex.android.core.common.entity.iap.isActiveOrCancelled
import com.peldarex.android.ui.subscription.SubscriptionActivity
import java.util.concurrent.TimeUnit

/**
 * Handles the events of the subscription screen: progress, product details for the billing flow,
 * managing and closing the subscription, the premium store and help articles.
 * The mode picks the event.
 */
class SubscriptionEventHandler(
  val activity: SubscriptionActivity,
  val mode: Int,
) : (Any?) -> Any? {
  /**
   * Every mode returns Unit.
   */
  override fun invoke(event: Any?): Any? {
    when (mode) {
      0 -> {
        // A null flag fails at the non-null assertion below.
        val loading = event as Boolean?
        activity.setProgressVisible(loading!!)
      }
      1 -> {
        val result = event as StatusResult<*>
        when (result.state) {
          LoadState.ERROR -> activity.showErrors(result.errors)
          LoadState.LOADING -> activity.setProgressVisible(true)
          LoadState.SUCCESS -> {
            // Null data is skipped, so a success without a product starts no billing flow.
            val productDetails = result.data as ProductDetails?
            if (productDetails != null) {
              val offerDetailsList = productDetails.subscriptionOfferDetails
              val offerToken: String? = (offerDetailsList?.let { CollectionUtils.firstOrNull(it) }
                as ProductDetails.SubscriptionOfferDetails?)?.offerToken

              // A missing or empty offer token becomes an empty string and then fails the check
              // below, so a product without subscription offers throws IllegalArgumentException
              // instead of opening billing.
              val upsellSku = if (offerToken.isNullOrEmpty()) "" else offerToken

              val factory = BillingFlowParams.ProductDetailsParams.newBuilder()

              factory.setProductDetails(productDetails)
              if (TextUtils.isEmpty(upsellSku)) {
                throw IllegalArgumentException("offerToken can not be empty")
              }
              factory.setOfferToken(upsellSku)

              val productList = listOf(factory.build())
              val UPSELL_SKUParams = BillingFlowParams.newBuilder()
              UPSELL_SKUParams.setProductDetailsParamsList(ArrayList(productList))

              val viewModel = activity.viewModel
              val selectedUpsellSku = viewModel.purchase?.purchaseToken
              // The price in micros comes from the first pricing phase of the first offer; with no
              // offer or no phase, the value passed to ViewUtils.unboxLong is null.
              val offerDetails = offerDetailsList?.let { CollectionUtils.firstOrNull(it) }
                as ProductDetails.SubscriptionOfferDetails?
              val pricingPhase = offerDetails?.pricingPhases?.pricingPhaseList
                ?.let { CollectionUtils.firstOrNull(it) } as ProductDetails.PricingPhase?
              val price: Long = ViewUtils.unboxLong(pricingPhase?.priceAmountMicros)

              // The other tiers come from the current value of the tier list live data; if it
              // holds no PremiumStore, the replacement mode stays 5.
              val premiumStore = (viewModel.tierListLiveData.value as StatusResult<*>?)?.data as PremiumStore?
              val activeSubscriptions = premiumStore?.subscriptions

              // The replacement mode depends on whether another active tier is cheaper than this offer.
              var upsellQuantity = 5
              if (activeSubscriptions != null) {
                for (subscriptionTier in activeSubscriptions) {
                  if (productDetails.productId != subscriptionTier.productId &&
                    subscriptionTier.state.isActiveOrCancelled()) {
                    // Each other active or cancelled tier overwrites the mode, so the last one
                    // checked wins: a tier at 4990000 micros against an offer at 9990000 gives 5,
                    // while an equal or dearer tier gives 6.
                    upsellQuantity = if (subscriptionTier.priceMicro < price) 5 else 6
                  }
                }
              }

              // A stored purchase token turns the flow into a replacement of that subscription;
              // with no stored purchase, the flow is a plain new purchase.
              if (selectedUpsellSku != null) {
                val hasSku = selectedUpsellSku.isNotEmpty()
                // TextUtils.isEmpty on null is true, so an empty stored token throws at the second
                // check and a non-empty one passes both.
                val hasPurchaseToken = TextUtils.isEmpty(null as CharSequence?)
                if (hasSku && !hasPurchaseToken) {
                  throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                if (!hasSku && hasPurchaseToken) {
                  throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                }

                val upsellBillingRequest = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                upsellBillingRequest.setOldPurchaseToken(selectedUpsellSku)
                upsellBillingRequest.setSubscriptionReplacementMode(upsellQuantity)

                val billingResponse = upsellBillingRequest.build()

                UPSELL_SKUParams.setSubscriptionUpdateParams(billingResponse)
              }

              // Completion goes to IapNavigationAction with mode 0, which does nothing, while
              // errors go to SubscriptionConsumer mode 2, which passes them to the view model's
              // handleErrors.
              val disposable = activity.billingRepository.observeActivityResult(activity, UPSELL_SKUParams.build())
                .subscribe(
                  IapNavigationAction(0),
                  SubscriptionConsumer(activity, 2)
                )
              activity.disposables.add(disposable)
            }
          }
        }
      }
      2 -> {
        val intent = Intent("android.intent.action.VIEW")
        val manageSubscriptionUrl = StringResources.manage_subscription_url
        val packageName = activity.packageName
        val purchase = activity.viewModel.purchase
        // The manage-subscription URL is formatted with the app's package name and the first
        // product of the current purchase, or null when there is no purchase.
        intent.data = Uri.parse(
          activity.getString(
            manageSubscriptionUrl,
            packageName,
            if (purchase != null) CollectionUtils.firstOrNull(purchase.products) as String? else null,
          ),
        )
        activity.startActivity(intent)
      }
      3 -> {
        activity.finish()
      }
      4 -> {
        val result = event as StatusResult<*>
        when (result.state) {
          LoadState.ERROR -> activity.showErrors(result.errors)
          LoadState.LOADING -> activity.setProgressVisible(true)
          LoadState.SUCCESS -> {
            // As in mode 1, a success with null data changes nothing, so a progress indicator
            // shown by an earlier LOADING stays visible.
            val premiumStore = result.data as PremiumStore?
            if (premiumStore != null) {
              activity.setProgressVisible(false)
              val tierOne = activity.binding.tierOne
              // Only the first and last tiers get a button, so with a single tier both buttons
              // show the same title, and tiers in between get no button.
              val firstTier = CollectionUtils.firstOrNull(premiumStore.subscriptions) as SubscriptionTier?
              tierOne.text = firstTier?.header?.title
              val tierTwo = activity.binding.tierTwo
              val lastTier = CollectionUtils.lastOrNull(premiumStore.subscriptions) as SubscriptionTier?
              tierTwo.text = lastTier?.header?.title
              for (subscriptionTier in premiumStore.subscriptions) {
                // The default tab is matched by subscription id but checked by title; when both
                // buttons share that title, the continue leaves only tierOne checked.
                if (premiumStore.defaultTab == subscriptionTier.subscription.id) {
                  val title = subscriptionTier.header.title
                  if (title == activity.binding.tierOne.text) {
                    activity.binding.tierOne.isChecked = true
                    continue
                  }
                  if (title == activity.binding.tierTwo.text) {
                    activity.binding.tierTwo.isChecked = true
                  }
                }
              }

              val links = premiumStore.links
              // Entries 0 and 1 are read without a size check, the first for the terms link and
              // the second for the privacy policy link.
              val link = links[0]
              ViewUtils2.setText(activity.binding.termsLink, link.text)
              val firstLink = activity.binding.termsLink
              val unit = TimeUnit.MILLISECONDS
              val owner = firstLink.context as? LifecycleOwner
              // throttleFirst lets through only the first click in each two-second window, so a
              // double tap opens the link once.
              val disposable = firstLink.clicks().throttleFirst(2000L, unit)
                .subscribe(LinkActionConsumer(firstLink, activity, link, 0))
              LifecycleDisposables.disposeOnDestroy(disposable, owner)

              val link1 = links[1]
              ViewUtils2.setText(activity.binding.privacyPolicyLink, link1.text)
              val secondLink = activity.binding.privacyPolicyLink
              val owner1 = secondLink.context as? LifecycleOwner
              val disposable1 = secondLink.clicks().throttleFirst(2000L, unit)
                .subscribe(LinkActionConsumer(secondLink, activity, link1, 1))
              LifecycleDisposables.disposeOnDestroy(disposable1, owner1)

              activity.binding.subscriptionStoreFootnote.text = premiumStore.smallprint

              // A subscription active on a store other than Android, and not NONE, shows the
              // managing notice instead of any cancel button.
              val otherStore = SubscriptionType.ANDROID != premiumStore.activeSubscriptionType &&
                SubscriptionType.NONE != premiumStore.activeSubscriptionType
              if (otherStore) {
                // The subscription was not bought on Android: show the notice with its help link.
                val binding = activity.binding
                CommonUtils.setVisibleOrGone(binding.subscriptionManaging, true)
                val helpLink = binding.manageBody
                val owner2 = helpLink.context as? LifecycleOwner
                val disposable2 = helpLink.clicks().throttleFirst(2000L, unit)
                  .subscribe(SubscriptionConsumer(helpLink, activity))
                LifecycleDisposables.disposeOnDestroy(disposable2, owner2)
              } else {
                for (subscriptionTier in premiumStore.subscriptions) {
                  val purchase = activity.viewModel.purchase
                  // Only an auto-renewing purchase of this tier that was not made on iOS can be cancelled here.
                  var cancellable = false
                  if (purchase != null) {
                    for (productId in purchase.products) {
                      if (subscriptionTier.productId == productId && purchase.isAutoRenewing &&
                        SubscriptionType.IOS != subscriptionTier.subscription.type) {
                        cancellable = true
                      }
                    }
                  }
                  // Each cancellable tier rewrites the same button's text and subscribes another
                  // click consumer, so when several tiers match, the last one's text shows while
                  // every consumer stays subscribed.
                  if (cancellable) {
                    val binding = activity.binding
                    binding.manageSubscriptionButton.setText(subscriptionTier.footer.cta.cancel)
                    val cancelButton = binding.manageSubscriptionButton
                    val unit1 = TimeUnit.MILLISECONDS
                    val owner2 = cancelButton.context as? LifecycleOwner
                    val disposable2 = cancelButton.clicks().throttleFirst(2000L, unit1)
                      .subscribe(TierClickConsumer(cancelButton, activity, subscriptionTier, 0))
                    LifecycleDisposables.disposeOnDestroy(disposable2, owner2)
                    CommonUtils.setVisibleOrGone(cancelButton, true)
                  }
                }
              }
            }
          }
        }
      }
      5 -> {
        // Mode 5 takes an article id, and every unlisted mode takes a HelpCenterData; an event of
        // another type throws ClassCastException.
        val articleId = event as String
        activity.openArticleById(articleId)
      }
      else -> {
        val data = event as HelpCenterData
        activity.openHelpCenterArticle(data)
      }
    }
    // Every branch ends here, so callers always get Unit back and no result from the event.
    return Unit
  }
}
