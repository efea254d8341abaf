/*
 * Applies values emitted for the checkout screen to `CheckoutActivity`, with `type` choosing how
 * the untyped `value` is cast and handled. The branches cover error lists, Adyen drop-in
 * configuration, rendering of the item, voucher and price summary, colored status messages, the
 * toolbar title, content visibility, payment status results, address-row routing and a UI banner.
 * Each branch reads and writes only the activity's binding, view model and launchers. `invoke`
 * always returns `Unit`.
 */
package app.checkout

import android.content.Intent
import androidx.core.os.bundleOf
import app.compat.ViewUtils2
import app.resources9.ColorResources
import app.resources9.DrawableIds
import app.resources9.StringResourceIds
import app.util.CommonUtils
import app.livedata.events.LoadState as Status
import app.livedata.events.StatusResult
import com.adyen.checkout.adyen3ds2.Adyen3DS2Configuration
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.Checkout
import com.peldarex.android.core.common.entity.UiBanner
import com.peldarex.android.feature.address.suggestion.AddressSuggestionActivity
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import app.error.ErrorUtils
import app.error.buildAddressIntent
import com.peldarex.android.core.common.error.PeldarexError

/**
 * One instance serves one kind of value for its whole life. A `value` whose class does not match
 * the cast in the chosen branch throws `ClassCastException` at that cast.
 */
class CheckoutStateHandler(
    val activity: CheckoutActivity,
    val type: Int
) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (this.type) {
            0 -> {
                // The generic element type is not checked at runtime. A list with other elements
                // only fails later, when `handleErrors` reads them.
                @Suppress("UNCHECKED_CAST") val errors = value as List<PeldarexError>
                val instance = CheckoutActivity.NO_RESULT
                this.activity.handleErrors(errors)
            }
            1 -> {
                // Registers the drop-in, card, Google Pay and 3DS2 configurations
                val config = value as CheckoutConfiguration
                // Client key and environment come from the checkout configuration, so every
                // component below uses the same credentials and environment.
                val clientKey = config.clientKey
                val env = config.environment
                // Locale, amount and analytics are copied from the checkout configuration into every
                // configuration below (null where it has none).
                val shopperLocale = config.shopperLocale
                val amount = config.amount
                val analyticsConfiguration = config.analyticsConfiguration
                // With `skipListWhenSinglePaymentMethod` set to false, the drop-in keeps its
                // payment-method list even when there is only one method.
                val dropInConfiguration = DropInConfiguration(
                    shopperLocale = shopperLocale, environment = env, clientKey = clientKey,
                    analyticsConfiguration = analyticsConfiguration, amount = amount,
                    skipListWhenSinglePaymentMethod = false,
                )
                // Every component configuration goes into the checkout configuration, each under its
                // own key.
                config.addConfiguration("DROP_IN_CONFIG_KEY", dropInConfiguration)
                // This reads `checkoutLive`, not the `checkoutData` used by other branches. Before
                // it has a value, `canSavePaymentMethods` is passed as null.
                val checkoutData = this.activity.viewModel.checkoutLive.value
                val cardConfig = CardConfiguration(
                    shopperLocale = shopperLocale, environment = env, clientKey = clientKey,
                    analyticsConfiguration = analyticsConfiguration, amount = amount,
                    isHolderNameRequired = true,
                    isStorePaymentFieldVisible = ViewUtils2.orFalse(if (checkoutData != null) checkoutData.canSavePaymentMethods else null),
                )
                // "scheme" is the payment method type under which Adyen looks up card
                // configuration.
                config.addConfiguration("scheme", cardConfig)
                // The view model's `state` is passed unchanged as `googlePayEnvironment`.
                val currentState = this.activity.viewModel.state
                // Only 3 and 1 are accepted. Any other state throws after the drop-in and card
                // entries are already added, so Google Pay and 3DS2 are never registered.
                if (currentState != 3 && currentState != 1) {
                    throw CheckoutException("Invalid value for Google Environment. Use either WalletConstants.ENVIRONMENT_TEST or WalletConstants.ENVIRONMENT_PRODUCTION", null)
                }
                val adyenData = this.activity.viewModel.checkoutLive.value
                // Without loaded checkout data or Adyen data, the merchant account falls back to
                // "".
                val merchantAcc = if (adyenData != null) adyenData.adyen else null
                val googleConfig = GooglePayConfiguration(
                    shopperLocale = shopperLocale, environment = env, clientKey = clientKey,
                    analyticsConfiguration = analyticsConfiguration, amount = amount,
                    googlePayEnvironment = currentState,
                    merchantAccount = (if (merchantAcc != null) merchantAcc.merchantAccount else null) ?: "",
                )
                // The same Google Pay configuration is registered once under each Google Pay
                // payment method type.
                for (key in listOf("googlepay", "paywithgoogle")) {
                    config.addConfiguration(key, googleConfig)
                }
                // The 3DS2 requestor app URL is a fixed value, not taken from checkout data.
                val threeDS2Config = Adyen3DS2Configuration(
                    shopperLocale = shopperLocale, environment = env, clientKey = clientKey,
                    analyticsConfiguration = analyticsConfiguration, amount = amount,
                    threeDSRequestorAppURL = "https://www.marketplace.example",
                )
                // Unlike the other entries, 3DS2 is keyed by its configuration class's fully
                // qualified name instead of a payment method type.
                val name = Adyen3DS2Configuration::class.java.name
                config.addConfiguration(name, threeDS2Config)
            }
            2 -> {
                // This branch renders a `Checkout`. Title and seller are always set, the price
                // breakdown only when `paymentSummary` is present.
                val checkout = value as Checkout
                val item = checkout.item
                val itemBinding = this.activity.binding.paymentSummary
                itemBinding.itemTitle.setText(item.title)
                val sellerText = itemBinding.sellerName
                val stringFormat = this.activity.getString(StringResourceIds.Sold_by)
                val sellerName = item.sellerUsername
                val nameList = arrayOf(sellerName)
                // The `Sold_by` format string receives the seller username as its only argument.
                // `copyOf(1)` keeps the one-element array unchanged.
                sellerText.setText(String.format(stringFormat, *nameList.copyOf(1)))
                val vouchersCount = checkout.canApplyVouchers
                val voucherCode = checkout.appliedVoucherCode
                // `canApplyVouchers` alone decides whether the voucher container is shown.
                CommonUtils.setVisibleOrGone(this.activity.binding.voucherContainer, vouchersCount)
                // A non-null code leaves the discount views as they are. Only a null code runs the
                // reset below.
                if (voucherCode != null) {
                    // A blank code leaves the voucher views untouched
                    if (!voucherCode.isBlank()) {
                        this.activity.setToolbarTitle(voucherCode)
                    }
                } else {
                    // With no voucher applied, all nine discount animation, label and amount views
                    // are hidden and the voucher text is cleared, so stale discounts from an
                    // earlier checkout disappear.
                    val itemBindingRef = this.activity.binding
                    ViewUtils2.setGone(itemBinding.itemDiscountAnimation)
                    ViewUtils2.setGone(itemBinding.buyerProtectionDiscountAnimation)
                    ViewUtils2.setGone(itemBinding.shippingDiscountAnimation)
                    ViewUtils2.setGone(itemBinding.itemDiscountAmount)
                    ViewUtils2.setGone(itemBinding.itemDiscountLabel)
                    ViewUtils2.setGone(itemBinding.buyerProtectionDiscountLabel)
                    ViewUtils2.setGone(itemBinding.buyerProtectionDiscountAmount)
                    ViewUtils2.setGone(itemBinding.shippingDiscountLabel)
                    ViewUtils2.setGone(itemBinding.shippingDiscountAmount)
                    itemBindingRef.voucherValue.setText(StringResourceIds.empty_string)
                    val isVoucherEnabled = this.activity.viewModel.isVoucherListEnabled()
                    val voucherIconRef = itemBindingRef.voucherIcon
                    // The icon and title match what a tap will do: a chevron and "vouchers" title
                    // when the list screen opens, and an add icon when the bottom sheet opens.
                    if (isVoucherEnabled) {
                        this.activity.binding.voucherTitle.setText(StringResourceIds.vouchers)
                        voucherIconRef.setImageResource(DrawableIds.ic_chev_small_right)
                    } else {
                        voucherIconRef.setImageResource(DrawableIds.ic_add)
                    }
                }
                val dropInData = checkout.paymentSummary
                // If `paymentSummary` is null, no price row is touched and the buy button's
                // loading state is left unchanged.
                if (dropInData != null) {
                    val pendingSource = this.activity.viewModel.pendingSource
                    // The image loads only when `pendingSource` is set, with a cross-fade, centre
                    // crop and corners rounded by 10 pixels.
                    if (pendingSource != null) {
                        val centerCrop = RequestOptions().centerCrop().transform(CenterCrop(), RoundedCorners(10))
                        Glide.with(this.activity)
                            .load(pendingSource)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(centerCrop)
                            .into(itemBinding.itemImage)
                    }
                    val itemContent = dropInData.item
                    // Each summary line (item, buyer protection, shipping) is filled only when
                    // present. A missing line keeps whatever text it had before.
                    if (itemContent != null) {
                        itemBinding.itemLabel.setText(itemContent.label)
                        itemBinding.itemAmount.setText(itemContent.formattedAmount)
                    }
                    val itemDiscount = dropInData.item
                    if (itemDiscount != null) {
                        val discountInfo = itemDiscount.discount
                        // Discount rows are filled and animated only when their line has a
                        // discount. Otherwise they stay as they were, which is hidden after a
                        // no-voucher reset.
                        if (discountInfo != null) {
                            val discountLabelRef = itemBinding.itemDiscountLabel
                            discountLabelRef.setText(discountInfo.label)
                            val formattedDiscountAmountRef = discountInfo.formattedAmount
                            val discountAmountBindingRef = itemBinding.itemDiscountAmount
                            discountAmountBindingRef.setText(formattedDiscountAmountRef)
                            CheckoutActivity.playLoadingAnimation(
                                itemBinding.itemDiscountAnimation,
                                discountLabelRef,
                                discountAmountBindingRef
                            )
                        }
                    }
                    val protectionInfo = dropInData.buyerProtection
                    if (protectionInfo != null) {
                        itemBinding.buyerProtectionLabel.setText(protectionInfo.label)
                        itemBinding.buyerProtectionAmount.setText(protectionInfo.formattedAmount)
                    }
                    val protectionDiscountInfo = dropInData.buyerProtection
                    if (protectionDiscountInfo != null) {
                        val discountNode = protectionDiscountInfo.discount
                        if (discountNode != null) {
                            val protectionDiscountLabelRef = itemBinding.buyerProtectionDiscountLabel
                            protectionDiscountLabelRef.setText(discountNode.label)
                            val protectionFormattedAmount = discountNode.formattedAmount
                            val protectionAmountBindingRef = itemBinding.buyerProtectionDiscountAmount
                            protectionAmountBindingRef.setText(protectionFormattedAmount)
                            CheckoutActivity.playLoadingAnimation(
                                itemBinding.buyerProtectionDiscountAnimation,
                                protectionDiscountLabelRef,
                                protectionAmountBindingRef
                            )
                        }
                    }
                    val shippingInfo = dropInData.shipping
                    // The shipping line follows the same rules as the item line: label and amount
                    // when present, and a discount row only when it carries a discount.
                    if (shippingInfo != null) {
                        itemBinding.shippingLabel.setText(shippingInfo.label)
                        itemBinding.shippingAmount.setText(shippingInfo.formattedAmount)
                    }
                    val shippingDiscountInfo = dropInData.shipping
                    if (shippingDiscountInfo != null) {
                        val shippingDiscountNode = shippingDiscountInfo.discount
                        if (shippingDiscountNode != null) {
                            val shippingDiscountLabelRef = itemBinding.shippingDiscountLabel
                            shippingDiscountLabelRef.setText(shippingDiscountNode.label)
                            val shippingFormattedAmountRef = shippingDiscountNode.formattedAmount
                            val shippingAmountBindingRef = itemBinding.shippingDiscountAmount
                            shippingAmountBindingRef.setText(shippingFormattedAmountRef)
                            CheckoutActivity.playLoadingAnimation(
                                itemBinding.shippingDiscountAnimation,
                                shippingDiscountLabelRef,
                                shippingAmountBindingRef
                            )
                        }
                    }
                    val totalInfo = dropInData.total
                    // The buy button stops loading only when a total is present. A summary without
                    // a total leaves it in its current state.
                    if (totalInfo != null) {
                        val finalBinding = this.activity.binding
                        finalBinding.paymentSummary.totalLabel.setText(totalInfo.label)
                        finalBinding.paymentSummary.totalAmount.setText(totalInfo.formattedAmount)
                        this.activity.binding.buyButton.setLoading(false)
                    }
                }
                val headlineText = checkout.buyerProtectionHeadline
                this.activity.binding.buyerProtectionHeadline.setText(
                    if (headlineText != null && headlineText.length != 0) {
                        headlineText
                    } else {
                        this.activity.getString(StringResourceIds.buynow_headline)
                    }
                )
                val detailText = checkout.buyerProtectionDetail
                this.activity.binding.buyerProtectionDetail.setText(
                    if (detailText != null && detailText.length != 0) {
                        detailText
                    } else {
                        this.activity.getString(StringResourceIds.buynow_detail)
                    }
                )
            }
            3 -> {
                // Type 3 shows the message in dark green and leaves the buy button alone. Type 4
                // shows it in red and also re-enables the button.
                val errorMessage = value as String
                val errorTextBinding = this.activity.binding.errorText
                errorTextBinding.setText(errorMessage)
                ViewUtils2.setTextColorRes(errorTextBinding, ColorResources.dark_green_200)
            }
            4 -> {
                val warningMessage = value as String
                val binding = this.activity.binding
                // The button is re-enabled so the buyer can try again after the message.
                binding.buyButton.setEnabled(true)
                val errorTextBinding = binding.errorText
                errorTextBinding.setText(warningMessage)
                ViewUtils2.setTextColorRes(errorTextBinding, ColorResources.red_200)
            }
            5 -> {
                val toolbarTitle = value as String
                this.activity.setToolbarTitle(toolbarTitle)
            }
            6 -> {
                // The Boolean is passed straight through as the content container's visibility
                // flag.
                val isLoading = value as Boolean
                val contentLayout = this.activity.binding.contentContainer
                CommonUtils.setVisibleOrInvisible(contentLayout, isLoading)
            }
            7 -> {
                // A null result does nothing. `ERROR` passes its errors on, `LOADING` puts the buy
                // button into loading, and `SUCCESS` opens the success screen.
                val statusResult = value as StatusResult<*>?
                if (statusResult != null) {
                    val resultState = statusResult.state
                    when (resultState) {
                        Status.ERROR -> {
                            val list = statusResult.errors
                            this.activity.handleErrors(list)
                        }
                        Status.LOADING -> {
                            this.activity.binding.buyButton.setLoading(true)
                        }
                        Status.SUCCESS -> {
                            // Null success data becomes "", so `openPaymentSuccess` always gets a
                            // string.
                            val resultData = statusResult.data as String?
                            this.activity.openPaymentSuccess(resultData ?: "")
                        }
                    }
                }
            }
            8 -> {
                // This branch decides where an address tap leads. If suggestions are not allowed,
                // or checkout data is absent, the address screen opens. If they are allowed and
                // the error text is non-empty and differs from `emptyDeliveryAddressErrorString`,
                // the address screen also opens. If the error text is empty or equals that string,
                // the suggestion screen opens. All three launch through `checkoutLauncher`.
                val address = value as Address
                val errorMessageBinding = this.activity.binding.errorText
                val currentErrorText = errorMessageBinding.getText()
                val retentionFlag = this.activity.viewModel.checkoutData.value
                val canSuggest = ViewUtils2.orFalse(if (retentionFlag != null) retentionFlag.canSuggestAddress else null)
                if (!canSuggest) {
                    val addressInfo = this.activity.buildAddressInformation(address)
                    val intent2 = ErrorUtils.buildAddressIntent(this.activity, addressInfo)
                    this.activity.checkoutLauncher.launch(intent2)
                } else {
                    // Suggestions are only offered while no error other than the missing-address one is shown
                    if (currentErrorText != null && currentErrorText.length != 0
                        && currentErrorText != this.activity.emptyDeliveryAddressErrorString
                    ) {
                        val addressInfo = this.activity.buildAddressInformation(address)
                        val intent1 = ErrorUtils.buildAddressIntent(this.activity, addressInfo)
                        this.activity.checkoutLauncher.launch(intent1)
                    } else {
                        val addressInfo = this.activity.buildAddressInformation(address)
                        val intent = Intent(this.activity, AddressSuggestionActivity::class.java)
                        // The suggestion screen receives the address information under
                        // "EXTRA_ADDRESS_INFORMATION_DATA".
                        intent.putExtras(bundleOf("EXTRA_ADDRESS_INFORMATION_DATA" to addressInfo))
                        this.activity.checkoutLauncher.launch(intent)
                    }
                }
            }
            else -> {
                // Any type above 8 is treated as a `UiBanner`. A missing icon or style is passed
                // to `setupBanner` as a null icon id or background color.
                val uiBannerData = value as UiBanner
                val bannerBinding = this.activity.binding.banner
                val headerText = uiBannerData.title
                val bannerText = uiBannerData.body
                val detailText = uiBannerData.interestedUsers
                val imageResource = uiBannerData.icon
                val iconDrawablesId = if (imageResource != null) imageResource.iconId else null
                val styles = uiBannerData.style
                val bannerStyle = if (styles != null) styles.backgroundColor else null
                bannerBinding.setupBanner(headerText, bannerText, detailText, iconDrawablesId, bannerStyle, true)
            }
        }
        // Every branch ends here, so callers always get `Unit` back.
        return Unit
    }
}
