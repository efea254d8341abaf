/*
 * Routes clicks from many screens through one View.OnClickListener. The integer type picks a
 * branch, and receiver and param are cast to the classes that branch expects, so a wrong pairing
 * fails with ClassCastException only when the view is clicked. Branches copy voucher and QR codes,
 * open or download them, validate a profile email, and forward list positions, issuers and
 * filters. Others collapse a delivery section or fetch a shipping quote, open a shop in a map app,
 * and drive drop-in payment dialogs. Any type outside 0 to 15 falls to the last branch, which
 * submits a text bottom sheet.
 */
package app.listing

import com.adyen.checkout.components.core.internal.analytics.AnalyticsEvent
import com.adyen.checkout.components.core.internal.analytics.AnalyticsEventType
import com.adyen.checkout.components.core.internal.analytics.DefaultAnalyticsManager
import android.animation.ValueAnimator
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.animation.AnimatorUpdater
import app.ui.binding3.DeliveryViewsBinding as DeliveryCostViewBinding
import app.ui.binding3.LayoutBinding as SimpleTextBottomSheetBinding
import androidx.browser.customtabs.CustomTabsIntent
import app.callbacks.CallbackDispatcher
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.dropin.internal.ui.DropInActivity
import com.adyen.checkout.dropin.internal.ui.PaymentMethodListDialogFragment
import com.adyen.checkout.qrcode.internal.ui.view.FullQRCodeView
import com.adyen.checkout.qrcode.internal.ui.view.SimpleQRCodeView
import com.adyen.checkout.voucher.internal.ui.view.FullVoucherView
import com.adyen.checkout.voucher.internal.ui.view.SimpleVoucherView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.ExpandableLayout
import com.peldarex.android.core.common.entity.ShopAddress
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.customviews.StateTextView
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import com.peldarex.android.feature.listing.simpletextbottomsheet.SimpleTextBottomSheet
import com.peldarex.android.feature.listing.ui.DeliveryCostView
import com.peldarex.android.proseller.ShopDetailsActivity
import com.peldarex.android.ui.dialogs.CustomDialogProfileEmail
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment
import app.dialogs2.changeEmailCoroutine
import app.obritor.SelectedItemContent as KeyedContent
import app.listing.sheet.SimpleTextContent
import melvirio.DismissDialogListener
import com.adyen.checkout.dropin.internal.ui.PaymentMethodSelectionCallback
import com.adyen.checkout.dropin.internal.ui.RemoveGiftCardsListener
import errors.ErrorConsumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import issuerlist.IssuerModel
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import dispatch.ReceiverDispatchFunction
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import com.adyen.checkout.core.AdyenLogger as LoggerProvider
import com.adyen.checkout.dropin.internal.ui.model.ListActionItem
import com.adyen.checkout.dropin.internal.ui.model.PaymentMethodModel as PaymentMethodEntry
import app.ui.binding4.LayoutViewBinding
import app.resources10.StringResources as QrCodeStrings
import com.adyen.checkout.qrcode.internal.ui.DefaultQRCodeDelegate as DefaultQrCodeDelegate
import app.resources10.DrawableResources as Drawables
import com.peldarex.android.R.string as Strings
import app.compat.IoSchedulerProvider
import app.resources10.StringResources as DropInStrings
import app.compat.setVisible
import shipping.QuoteResponseMapper
import subscribers.ResultConsumer
import app.checkout.common.copyToClipboard
import com.adyen.checkout.components.core.internal.util.DateUtils
import app.resources10.StringResources as VoucherStrings
import com.adyen.checkout.voucher.internal.ui.DefaultVoucherDelegate

/**
 * type selects the branch and stays fixed for the listener's life; receiver and param are held
 * untyped and only cast inside onClick, so one instance serves exactly one branch.
 */
class ActionClickListener(
    val type: Int,
    val receiver: Any?,
    val param: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Shows the postage field before calling the row-edit callback; the callback is
                // optional and skipped when null.
                val postageValueContainer = (receiver as DeliveryCostViewBinding).fifthView as TextInputLayout
                postageValueContainer.setVisible(true)
                (param as DeliveryCostView).secondRowEditListener?.invoke()
            }

            // Identical to branch 9: the issuer is handed to the dispatch function.
            1 -> {
                (receiver as ReceiverDispatchFunction).invoke(param as IssuerModel)
            }

            2 -> {
                val voucherView = receiver as FullVoucherView
                // The reference is read from the delegate's current output at click time; when it
                // is null nothing is copied and no toast appears.
                val reference = (param as DefaultVoucherDelegate).outputDataFlow.value.reference
                if (reference != null) {
                    val context = voucherView.context
                    context.copyToClipboard(
                        "Voucher code reference",
                        reference,
                        voucherView.localizedContext.getString(VoucherStrings.checkout_voucher_copied_toast),
                    )
                }
            }

            3 -> {
                val voucherView = receiver as FullVoucherView
                val url = param as String
                val context = voucherView.context
                val uri = Uri.parse(url)
                // runCatching turns any failure from launchUrl, such as no app able to open the
                // link, into a logged error instead of a crash; the user gets no message either
                // way.
                if (runCatching { CustomTabsIntent.Builder().build().launchUrl(context, uri) }.isSuccess) {
                    logCheckout(LogLevel.DEBUG, FullVoucherView::class.java, "Successfully opened instructions in custom tab")
                } else {
                    logCheckout(LogLevel.ERROR, FullVoucherView::class.java, "Couldn't open instructions in custom tab")
                }
            }

            4 -> {
                val delegate = receiver as DefaultVoucherDelegate
                val voucherView = param as SimpleVoucherView
                val context = voucherView.context
                delegate.downloadVoucher(context)
            }

            5 -> {
                val delegate = receiver as DefaultQrCodeDelegate
                val qrCodeView = param as FullQRCodeView
                val context = qrCodeView.context
                // A missing payment method type leaves the file name prefix empty, giving
                // "-<date>.png"; with type "pix" it reads "pix-<date>.png".
                val paymentMethodType = delegate.outputDataFlow.value.paymentMethodType ?: ""
                val calendar = Calendar.getInstance()
                val fileName = String.format("%s-%s.png", paymentMethodType, DateUtils.formatDate(calendar))
                val event = AnalyticsEvent(paymentMethodType, AnalyticsEventType.DOWNLOAD, "qr_download_button", null, null, null)
                val analyticsManager = delegate.analyticsManager
                // The download is tracked only when the delegate has an analytics manager, which
                // is then cast to DefaultAnalyticsManager.
                if (analyticsManager != null) {
                    (analyticsManager as DefaultAnalyticsManager).trackEvent(event)
                }
                // requireNotNull throws IllegalArgumentException when the delegate has no scope;
                // by then the analytics event has already been sent.
                val coroutineScope = requireNotNull(delegate.coroutineScope)
                // The download suspends inside the delegate's own scope, so it ends with that
                // scope rather than with the view.
                coroutineScope.launch {
                    delegate.downloadQrCode(context, fileName)
                }
            }

            6 -> {
                val qrCodeView = receiver as SimpleQRCodeView
                // Same rule as the voucher reference: a null payload copies nothing and shows no
                // toast.
                val qrCodeData = (param as DefaultQrCodeDelegate).outputDataFlow.value.qrCodeData
                if (qrCodeData != null) {
                    val context = qrCodeView.context
                    context.copyToClipboard(
                        "Pix Code",
                        qrCodeData,
                        qrCodeView.localizedContext.getString(QrCodeStrings.checkout_qr_code_copied_toast),
                    )
                }
            }

            7 -> {
                val emailInput = (receiver as LayoutViewBinding).child as EditText
                val email = emailInput.text.toString()
                val matches = Patterns.EMAIL_ADDRESS.matcher(email).matches()
                val dialog = param as CustomDialogProfileEmail
                if (matches && !email.equals(dialog.initialEmail, ignoreCase = true)) {
                    // lifecycleScope is cancelled when the dialog's lifecycle is destroyed, which
                    // also cancels a change still in progress.
                    dialog.lifecycleScope.launch {
                        dialog.changeEmailCoroutine(email)
                    }
                } else if (email.equals(dialog.initialEmail, ignoreCase = true)) {
                    dialog.dismiss()
                } else {
                    emailInput.error = dialog.resources.getString(Strings.error_use_a_valid_email)
                }
            }

            8 -> {
                // bindingAdapterPosition is read at click time and is RecyclerView.NO_POSITION
                // (-1) when the holder is no longer bound; the callback receives it as is.
                val position = (param as RecyclerView.ViewHolder).bindingAdapterPosition
                (receiver as CallbackDispatcher).invoke(position)
            }

            9 -> {
                (receiver as ReceiverDispatchFunction).invoke(param as IssuerModel)
            }

            10 -> {
                val expandableLayout = receiver as ExpandableLayout
                val height = expandableLayout.height
                val collapsedHeight = expandableLayout.collapsedHeight
                val fragment = param as ItemDescriptionFragment
                // A height above collapsedHeight means the section is open, so the click collapses
                // it; at or below it the click starts loading the delivery quote instead. With
                // height 600 and collapsedHeight 120 the view animates from 600 down to 120.
                if (height > collapsedHeight) {
                    val animator = ValueAnimator.ofFloat(height.toFloat(), collapsedHeight.toFloat())
                    // expandCollapseDuration is used as the animator's length in milliseconds.
                    animator.duration = expandableLayout.expandCollapseDuration.toLong()
                    animator.addUpdateListener(AnimatorUpdater(expandableLayout, 7))
                    animator.start()
                    val arrowDown = Drawables.ic_arrow_down
                    val binding = fragment.binding
                    // The icon change is skipped when the fragment's binding is null, but the
                    // collapse animation has already started.
                    if (binding != null) {
                        (binding.itemDeliveryProvidersLayout.firstChild as StateTextView)
                            .setEndIcon(ContextCompat.getDrawable(fragment.requireActivity(), arrowDown))
                    }
                } else {
                    val binding = fragment.binding
                    if (binding != null) {
                        val row = binding.itemDeliveryProvidersLayout
                        (row.secondChild as ProgressBar).setVisible(true)
                        val stateText = row.firstChild as StateTextView
                        stateText.setStartIcon((stateText.binding.secondView as TextView).compoundDrawables[0])
                        stateText.setEndIcon(null)
                    }
                    val shippingService = fragment.i7Helper
                    val itemId = fragment.item.id
                    val locationManager = fragment.locationManager
                    // The last known location is used first, and the saved one only when there
                    // is none. Each is copied with the Location copy constructor, so
                    // the rounding below never changes the manager's own object.
                    val lastLocation = locationManager.lastLocation
                    val location: Location?
                    if (lastLocation != null) {
                        location = Location(lastLocation)
                    } else {
                        val currentLocation = locationManager.loadSavedLocation()
                        location = if (currentLocation != null) Location(currentLocation) else null
                    }
                    // coordinates are rounded to four decimal places
                    if (location != null) {
                        val latitude = DecimalFormat("#.####", DecimalFormatSymbols(Locale.US)).format(location.latitude)
                        location.latitude = latitude.toDouble()
                    }
                    if (location != null) {
                        val longitude = DecimalFormat("#.####", DecimalFormatSymbols(Locale.US)).format(location.longitude)
                        location.longitude = longitude.toDouble()
                    }
                    val position = PeldarexGeoPosition.fromAndroidLocation(location)
                    val highPrecisionPosition = position.toHighPrecisionPosition()
                    // The quote request gets the position as one "latitude,longitude" string taken
                    // from the high-precision form.
                    val locationParam = "${highPrecisionPosition.latitude},${highPrecisionPosition.longitude}"
                    val single = shippingService.peldarexService.getShippingPriceQuote(itemId, locationParam, null, null, "0")
                        .map(QuoteResponseMapper(shippingService, 5))
                    // The request runs on the injected IO scheduler, and its result or error
                    // reaches the consumers on the Android main thread.
                    val subscribed = single.subscribeOn((fragment.utilsHelper as IoSchedulerProvider).ioScheduler)
                    // reading the property again fails if the scheduler provider was never injected
                    fragment.utilsHelper
                    val scheduler = AndroidSchedulers.mainThread()
                    val disposable = subscribed.observeOn(scheduler)
                        .subscribe(ResultConsumer(fragment, 24), ErrorConsumer(fragment))
                    // Keeping the disposable in the fragment's collection lets clearing that
                    // collection cancel an unfinished request.
                    fragment.disposables.add(disposable)
                }
            }

            11 -> {
                (param as View.OnClickListener).onClick(v)
                (receiver as Snackbar).dismiss()
            }

            12 -> {
                // A null address leaves both coordinates null.
                val address = receiver as ShopAddress?
                val latitude = address?.locationLatitude
                val longitude = address?.locationLongitude
                val queryLatitude = address?.locationLatitude
                val queryLongitude = address?.locationLongitude
                val activity = param as ShopDetailsActivity
                var shopName = activity.shopUser?.shop?.name ?: ""
                try {
                    // URLEncoder form-encodes the name, so "Blue Shop" becomes "Blue+Shop"; on the
                    // exception the unencoded name is kept.
                    shopName = URLEncoder.encode(shopName, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                // Locale.ENGLISH keeps '.' as the decimal mark and %f prints six decimals, so
                // latitude 52.52, longitude 13.405 and "Blue+Shop" give
                // geo:52.520000,13.405000?q=52.520000,13.405000(Blue+Shop).
                val uri = Uri.parse(
                    String.format(
                        Locale.ENGLISH,
                        "geo:%f,%f?q=%f,%f(%s)",
                        latitude,
                        longitude,
                        queryLatitude,
                        queryLongitude,
                        shopName,
                    ),
                )
                // The action string is Intent.ACTION_VIEW, so any app that handles geo URIs may
                // open the location.
                activity.startActivity(Intent("android.intent.action.VIEW", uri))
            }

            13 -> {
                val item = param as ListActionItem
                // With no callback the click is ignored; otherwise the callback must be the
                // payment method list dialog fragment.
                val callback = receiver as PaymentMethodSelectionCallback?
                if (callback != null) {
                    val fragment = callback as PaymentMethodListDialogFragment
                    // Only action 3 opens the confirmation dialog; every other action value does
                    // nothing here.
                    if (item.action == 3) {
                        val context = fragment.requireContext()
                        // The negative and positive buttons get separate listener objects, and
                        // removal itself is left to RemoveGiftCardsListener holding the fragment.
                        AlertDialog.Builder(context)
                            .setTitle(DropInStrings.checkout_giftcard_remove_gift_cards_title)
                            .setMessage(DropInStrings.checkout_giftcard_remove_gift_cards_body)
                            .setNegativeButton(
                                DropInStrings.checkout_giftcard_remove_gift_cards_negative_button,
                                DismissDialogListener(6),
                            )
                            .setPositiveButton(
                                DropInStrings.checkout_giftcard_remove_gift_cards_positive_button,
                                RemoveGiftCardsListener(fragment, 1),
                            )
                            .show()
                    }
                }
            }

            14 -> {
                val callback = receiver as PaymentMethodSelectionCallback?
                val entry = param as PaymentMethodEntry
                if (callback != null) {
                    val fragment = callback as PaymentMethodListDialogFragment
                    // Logged before the lookup, so the entry type is recorded even if the later
                    // steps throw.
                    logCheckout(LogLevel.DEBUG, PaymentMethodListDialogFragment::class.java, "onPaymentMethodSelected - " + entry.type)
                    val dropInProtocol = fragment.protocol
                    val viewModel = fragment.paymentMethodsListViewModel
                    // entry.index selects the method from the view model's list, and the host
                    // protocol, cast to DropInActivity, shows the dialog for it.
                    val method = viewModel.paymentMethods.get(entry.index) as PaymentMethod
                    (dropInProtocol as DropInActivity).showComponentDialog(method)
                }
            }

            15 -> {
                // Filters go through the same dispatch function type as issuers in branches 1 and
                // 9.
                val filter = param as Filter
                (receiver as ReceiverDispatchFunction).invoke(filter)
            }

            else -> { // 16
                // Every type not matched above lands here, including 16.
                val bottomSheet = receiver as SimpleTextBottomSheet
                val viewModel = bottomSheet.viewModelDelegate.value
                val text = ((param as SimpleTextBottomSheetBinding).textInput as EditText).text.toString()
                // A null output leaves the input untouched, but the sheet is dismissed in every
                // case; the typed text fills both fields of SingleItemContent.
                val selection = viewModel.mutableOutput.value as SimpleTextContent?
                if (selection != null) {
                    val content = SingleItemContent(text, text)
                    // The new value is wrapped with the componentName of the current content.
                    viewModel.mutableInput.value = KeyedContent(selection.componentName, content)
                }
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
                // state has been saved.
                bottomSheet.dismissAllowingStateLoss()
            }
        }
    }
}

// Logs with a "CO." tag built from the simple name of the given class.
private fun logCheckout(level: LogLevel, source: Class<*>, message: String) {
    // The level check comes first, so no tag is built when the logger would drop the message.
    if (LoggerProvider.logger.shouldLog(level)) {
        val fullName = source.name
        // Package and nested-class parts are cut off and a trailing "Kt" removed:
        // "a.b.FullVoucherView" gives "CO.FullVoucherView", "a.b.Outer$Inner" gives "CO.Outer",
        // and "a.b.UtilsKt" gives "CO.Utils".
        val outerName = fullName.substringBefore('$')
        val simpleName = outerName.substringAfterLast('.')
        val tag = "CO." + if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else fullName
        LoggerProvider.logger.log(level, tag, message, null)
    }
}
