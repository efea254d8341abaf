/*
 * Routes RxJava callbacks to many screens and view models through an integer kind: each branch
 * casts the held target, and usually the incoming value, to the type it needs, then acts on it.
 * accept reacts to values such as booleans or throwables by updating state, showing errors or
 * launching screens. apply maps responses into list content, users or a Completable. Other methods
 * treat the target as an InputStream to read, as a bounded LinkedList log, or as an iterable of
 * ResponseCallback. The target is stored as Any, so the constructor, kind and method used together
 * must agree, or a cast fails at runtime.
 */
package app.callbacks4

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ids.StringResources as AddressStringResources
import app.logging.LogEntry as AdRequestResult
import app.binding2.ChangePasswordBinding
import app.imaging.codec.ImageHeaderReader
import app.checkout.CheckoutViewModel
import app.collections.CollectionUtils
import contactform.ContactFormViewModel
import app.compat.ViewUtils2 as BooleanExtensions
import app.compat.ViewUtils2 as NumberExtensions
import app.filter.ChatMapper
import app.help.viewmodel.RatingViewModel
import app.listing.ListingCallback
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.login.loadAccountContinuation
import app.login.UiRunnable
import app.error.ErrorUtils
import app.error.buildAddressIntent
import app.network.ResponseCallback
import app.paymentsuccess.ui.PaymentSuccessViewModel
import app.policy.NoOptionSelected
import app.policy.Policy
import app.policy.SelectedOptions
import app.profile.helper.ContextHolder
import app.reporting.ErrorReporter
import app.resources10.StringResources
import app.sell.SellItemActionHandler
import app.subscription.PurchaseCompleteAction
import app.support.ItemActionHelper
import app.sync.BackgroundWorkFunction
import app.user.api.UserProfileApi
import app.util.CommonUtils
// Glide's reader and its EndOfFileException are private to Glide; end of stream is the plain EOFException here.
import java.io.EOFException as EndOfFileException
import com.peldarex.android.core.common.entity.Category
import dagger.hilt.android.internal.managers.ComponentSupplier
import di.AppComponent
import com.peldarex.android.core.common.entity.home.SearchResults
import com.peldarex.android.core.common.entity.item.AvailableCondition
import com.peldarex.android.core.common.entity.item.SellingOptions
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import com.peldarex.android.core.network.entity.RemoteSearchableListItem
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.feature.address.AddressActivity
import com.peldarex.android.feature.address.suggestion.AddressSuggestionActivity
import com.peldarex.android.feature.buynow.paymentsuccess.PaymentSuccessActivity
import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity
import com.peldarex.android.feature.listing.itemcondition.ItemConditionBottomSheet
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.feature.listing.sell.SellingItemActivity
import com.peldarex.android.item.ComingSoonBillboardActivity
import com.peldarex.android.item.ItemViewModel
import com.peldarex.android.ui.login.ChangePasswordActivity
import com.peldarex.android.ui.login.ShpLoginSmsVerificationActivity
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import java.util.LinkedList
import kotlinx.coroutines.launch
import searchablelist.SearchableListContent

/**
 * Shared callback whose behaviour is selected by [kind]; [target] holds the object it acts on.
 */
class TaskCallback :
    Consumer<Any>,
    Function<Any, Any>,
    ComponentSupplier {

    /**
     * Selects the branch in accept and apply; any kind not matched falls to the else branches,
     * which expect an ItemViewModel target in accept and a UserProfileApi target in apply.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped and mutable; every method casts it to the type its branch needs, so a target of the
     * wrong type fails only when that branch runs.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(view: View, activity: AppCompatActivity, kind: Int) {
        this.kind = kind
        target = activity
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind to 0 and holds the application, which get later casts to Context.
     */
    constructor(application: Application) {
        kind = 0
        target = application
    }

    /**
     * Kind 22 with an empty LinkedList is the shape addEntry expects.
     */
    constructor() {
        kind = 22
        target = LinkedList<AdRequestResult>()
    }

    // -------------------- Hilt --------------------

    /**
     * Kind 23 supplies the application component of the application held in [target].
     */
    override fun get(): Any = AppComponent(ContextHolder(target as Context, 0))

    // -------------------- RxJava --------------------

    override fun accept(value: Any) {
        // The type of value depends on the stream feeding this consumer, so each branch casts it
        // only where it is used.
        when (kind) {
            1 -> {
                val success = value as Boolean
                val viewModel = target as ContactFormViewModel
                // A false result changes nothing; only true publishes SUCCESS with no data.
                if (success) {
                    viewModel.submitState.value = StatusResult(LoadState.SUCCESS, null)
                }
            }

            2 -> {
                val activity = target as ChangePasswordActivity
                // Checks run in order, length then match then token, so one call shows at most one
                // problem; for example "abc" has length 3, below 4, and shows the too-short
                // message with 4 filled in.
                if (activity.binding.password1.text.toString().length < 4) {
                    val binding: ChangePasswordBinding = activity.binding
                    binding.passwordLayout.isErrorEnabled = true
                    binding.passwordLayout.error = activity.getString(StringResources.password_too_short, 4)
                } else if (activity.binding.password1.text.toString() != activity.binding.password2.text.toString()) {
                    val binding: ChangePasswordBinding = activity.binding
                    binding.confirmPasswordLayout.isErrorEnabled = true
                    binding.confirmPasswordLayout.error = activity.getString(StringResources.Password_do_not_mach_check_it)
                } else {
                    val extras = activity.intent.extras
                    // The token is only required when the extras ask for it; when the intent has
                    // no extras, null is passed to isTrue.
                    if (BooleanExtensions.isTrue(extras?.getBoolean("shouldHaveToken", false))) {
                        if (TextUtils.isEmpty(ChangePasswordActivity.getTokenFromIntent(activity.intent))) {
                            Toast.makeText(activity, StringResources.reset_password_invalid_token, Toast.LENGTH_LONG).show()
                            // Returning here stops the account from loading while the token is
                            // empty.
                            return
                        }
                    }
                    // Runs in lifecycleScope, so the load is cancelled when the activity's
                    // lifecycle is destroyed.
                    activity.lifecycleScope.launch { activity.loadAccountContinuation() }
                }
            }

            3 -> {
                val response = value as Boolean
                if (response) {
                    val activity = target as ShpLoginSmsVerificationActivity
                    // The flag is set before the two UI runnables are posted, so they run with it
                    // already true.
                    activity.smsSent = true
                    activity.runOnUiThread(UiRunnable(activity, 0))
                    try {
                        activity.runOnUiThread(UiRunnable(activity, 2))
                    } catch (e: Exception) {
                        try {
                            activity.progressDialog.hide()
                        } catch (e1: Exception) {
                            activity.progressDialog.hide()
                        }
                    }
                }
            }

            6 -> (target as AddressActivity).viewModel.displayEmptyState()

            7 -> (target as RatingViewModel).ratingState.value = value as Throwable

            9 -> (target as ErrorReporter).report(value as Throwable)

            10 -> {
                val activity = target as AddressSuggestionActivity
                // The same button either opens manual entry or runs a search, chosen by comparing
                // its current text with the manual-entry string.
                if (activity.getString(AddressStringResources.enter_address_manually) == activity.binding.manualEntryButton.text) {
                    val intent = ErrorUtils.buildAddressIntent(
                        activity,
                        with(AddressSuggestionActivity) { activity.intent.getAddressInformation() }
                    )
                    activity.activityResultLauncher.launch(intent)
                } else {
                    activity.searchAddresses()
                }
            }

            13 -> {
                val activity = target as SellItemActivity
                // Conditions are looked up by category key, so without a chosen category no sheet
                // is shown.
                val category = activity.sellViewModel.categoryLiveData.value as Category?
                if (category != null) {
                    val key = category.key
                    val onSelected = SellItemActionHandler(activity, 9)
                    // Dismissing the sheet clears any previously chosen condition.
                    val onDismissed = { activity.sellViewModel.conditionLiveData.value = null }
                    val condition = activity.sellViewModel.conditionLiveData.value as AvailableCondition?
                    val conditionId = condition?.id
                    val sheet = ItemConditionBottomSheet()
                    // The current condition id, or null when none is chosen, is passed so the
                    // sheet can mark it.
                    sheet.arguments = bundleOf(
                        "EXTRA_CATEGORY_KEY" to key,
                        "EXTRA_SELECTED_ITEM_CONDITION_KEY" to conditionId
                    )
                    sheet.eventHandler = onSelected
                    sheet.navigator = onDismissed
                    sheet.show(activity.supportFragmentManager, "tag_parcel_size_selection_fragment")
                }
            }

            14 -> {
                val activity = target as SellingItemActivity
                val launcher = activity.deliveryOptionsLauncher
                val state = activity.sellingOptionsViewModel.optionStateLive.value as Policy?
                val intent: Intent
                if (state is SelectedOptions) {
                    // The stored option is refreshed when none exists yet or the new state holds
                    // defaults; the values below are then read back from selectedOptionState, not
                    // from state.
                    if (activity.selectedOptionState == null || state.defaultValues) {
                        activity.updateSelectedOption(state)
                    }
                    val selected = activity.selectedOptionState as SelectedOptions
                    val sellingOptions: SellingOptions = selected.deliveryInformationSelected.sellingOptions
                    val deliveryPrice = NumberExtensions.orZero(sellingOptions.shippingPrice)
                    val maxDeliveryPrice = NumberExtensions.orZero(sellingOptions.maxDeliveryPrice)
                    // While defaults are in use both toggles go out as false, whatever the selling
                    // options say.
                    val collectionEnabled = !selected.defaultValues && sellingOptions.collection
                    val deliveryEnabled = !selected.defaultValues && sellingOptions.transaction
                    val currency = activity.sellingOptionsViewModel.currency
                    intent = Intent(activity, DeliveryOptionsActivity::class.java)
                    intent.putExtra("collection_enabled", collectionEnabled)
                    intent.putExtra("delivery_enabled", deliveryEnabled)
                    // Prices are passed as decimal strings, so the receiving screen must parse
                    // them.
                    intent.putExtra("delivery_price", deliveryPrice.toString())
                    intent.putExtra("max_delivery_price", maxDeliveryPrice.toString())
                    intent.putExtra("delivery_currency", currency)
                } else {
                    val noOption = state as NoOptionSelected
                    // With no option chosen, the delivery price is fixed at zero and both toggles
                    // are off; only the maximum price comes from the state.
                    val deliveryPrice = BigDecimal.ZERO
                    val maxDeliveryPrice = NumberExtensions.orZero(noOption.maxDeliveryPrice)
                    val currency = activity.sellingOptionsViewModel.currency
                    intent = Intent(activity, DeliveryOptionsActivity::class.java)
                    intent.putExtra("collection_enabled", false)
                    intent.putExtra("delivery_enabled", false)
                    intent.putExtra("delivery_price", deliveryPrice.toString())
                    intent.putExtra("max_delivery_price", maxDeliveryPrice.toString())
                    intent.putExtra("delivery_currency", currency)
                }
                launcher.launch(intent)
            }

            16 -> (target as CheckoutViewModel).errorEvents.value =
                StatusResult(LoadState.SUCCESS, true)

            21 -> {
                val activity = target as PaymentSuccessActivity
                // The button is disabled before the action is posted, so further taps cannot
                // trigger it again.
                activity.binding.doneButton.isEnabled = false
                val viewModel: PaymentSuccessViewModel = activity.viewModel
                viewModel.mutableAction.value = viewModel.paymentSuccess
            }

            24 -> {
                val activity = target as ComingSoonBillboardActivity
                val intent = Intent()
                // The caller receives RESULT_OK with BOTTOM as the clicked button, then this
                // screen closes.
                intent.putExtra(
                    "result_button_code",
                    ComingSoonBillboardActivity.ClickedButton.BOTTOM as Parcelable
                )
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

            else -> {
                // Fallback for every unlisted kind: the value must be a Throwable, and postValue
                // lets the error state be published from any thread.
                val throwable = value as Throwable
                target.let { (it as ItemViewModel).priceState }
                    .postValue(
                        StatusResult(
                            LoadState.ERROR,
                            null,
                            CollectionUtils.fromList(CommonUtils.getErrors(throwable))
                        )
                    )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any {
        when (kind) {
            11 -> {
                val mapper = target as ChatMapper
                // The offset goes back to 0 before the new search results are mapped.
                mapper.offset = 0
                return ChatMapper.toItems(mapper, value as SearchResults)
            }

            12 -> {
                val response = value as PeldarexResponse<*>
                // A missing result list becomes an empty one, so the content is built with no
                // items; missing optional fields below become empty strings.
                val list = (response.result as List<RemoteSearchableListItem>?) ?: emptyList()
                val result = arrayListOf<SingleItemContent>().apply {
                    for (remoteListItem in list) {
                        add(
                            SingleItemContent(
                                remoteListItem.label,
                                remoteListItem.value,
                                remoteListItem.subLabel ?: "",
                                remoteListItem.badgeCount ?: "",
                                false,
                                remoteListItem.assets?.defaultState?.iconId ?: "",
                                remoteListItem.assets?.selectedState?.iconId ?: ""
                            )
                        )
                    }
                }
                // The three text fields come from the ItemActionHelper target, each cast to
                // String.
                return SearchableListContent(
                    target.let { (it as ItemActionHelper).tertiary as String },
                    target.let { (it as ItemActionHelper).quaternary as String },
                    target.let { (it as ItemActionHelper).extra as String },
                    result
                )
            }

            // CompletableFromAction runs the action once per subscription, so nothing happens
            // until the Completable is subscribed.
            20 -> return CompletableFromAction(
                PurchaseCompleteAction(
                    3,
                    value as SharedPreferences,
                    target as BackgroundWorkFunction
                )
            )

            else -> return (target as UserProfileApi).toUser(value as PeldarexResponse<*>)
        }
    }

    /**
     * Big-endian: the first byte read is the high byte because the left operand is evaluated
     * first; bytes 0x12 then 0x34 give 0x1234, which is 4660. End of stream on either byte throws.
     */
    @Throws(IOException::class)
    fun readUInt16() =
        (readUInt8().toInt() shl 8) or readUInt8().toInt()

    @Throws(IOException::class)
    fun read(buffer: ByteArray, byteCount: Int): Int {
        // read keeps its last value after the loop so the end-of-stream check below can tell an
        // empty, ended stream from a request for zero bytes.
        var totalRead = 0
        var read = 0
        // Short reads are added up until byteCount is filled or the stream ends; asking for 10
        // bytes and getting 6 then -1 returns 6.
        while (totalRead < byteCount) {
            read = (target as InputStream).read(buffer, totalRead, byteCount - totalRead)
            if (read == -1) {
                break
            }
            totalRead += read
        }
        // Throws only when the stream ended before any byte arrived; a byteCount of 0 skips the
        // loop, leaves read at 0 and returns 0.
        if (totalRead == 0 && read == -1) {
            throw EndOfFileException()
        }
        return totalRead
    }

    @Throws(IOException::class)
    fun readUInt8(): Short {
        // The stream returns 0 to 255 for a byte and -1 at the end, so the Short is never
        // negative.
        val read = (target as InputStream).read()
        if (read == -1) {
            throw EndOfFileException()
        }
        return read.toShort()
    }

    // Keeps only the most recent 200 entries.
    @Suppress("UNCHECKED_CAST")
    fun addEntry(adRequestResult: AdRequestResult) {
        // New entries go to the tail and the oldest is dropped from the head, so the 201st entry
        // evicts the first.
        val priorityQueue = target as LinkedList<AdRequestResult>
        priorityQueue.add(adRequestResult)
        if (priorityQueue.size > 200) {
            priorityQueue.removeFirst()
        }
    }

    fun notifyResponse(peldarexResponse: PeldarexResponse<*>) {
        // Each callback gets the same response in iteration order; an empty target notifies
        // nobody.
        for (responseCallback in target as Iterable<*>) {
            (responseCallback as ResponseCallback).onResponse(peldarexResponse)
        }
    }

    @Throws(IOException::class)
    fun skip(total: Long): Long {
        // A negative count returns 0 without touching the stream.
        if (total < 0) {
            return 0L
        }
        var remaining = total
        while (remaining > 0) {
            // skip may return 0 before the end, so reading one byte tells a stall, which counts
            // that byte as skipped, from the real end of the stream.
            val skip = (target as InputStream).skip(remaining)
            if (skip > 0) {
                remaining -= skip
            } else if ((target as InputStream).read() != -1) {
                remaining--
            } else {
                // Returns how many bytes were really skipped: asking for 100 when only 40 remain
                // gives 40.
                return total - remaining
            }
        }
        return total - remaining
    }
}
