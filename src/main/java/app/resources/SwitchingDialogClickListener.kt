/*
 * Routes clicks from many different dialogs through one listener whose action code, fixed at
 * construction, chooses a branch. That branch casts payload and owner to the types it expects, so
 * a mismatched pairing fails with ClassCastException. Branches start work in a view model through
 * viewModelScope coroutines, lifecycleScope, or Rx subscriptions on the IO scheduler added to
 * disposables. Others write LiveData state or forward to activity helpers. In list-style dialogs
 * the clicked index n selects an element of the payload list or adapter. Branches 7, 8, 11, 13 and
 * 15 never call dismiss, and branch 6 dismisses only on valid input.
 */
package app.resources

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.util.Patterns
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import report.block.DialogData
import app.factory.CarPropertyAdapter
import app.state2.StoredCardsLoadConsumer as StoredCardsConsumer
import app.state2.StoredCardsLoadConsumer as StoredCardsResultConsumer
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.dropin.internal.ui.DropInActivity
import com.adyen.checkout.dropin.internal.ui.DropInBottomSheetDialogFragment
import com.adyen.checkout.dropin.internal.ui.PaymentMethodListDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.AppMenuItem
import com.peldarex.android.core.common.entity.CarProperty
import com.peldarex.android.core.common.entity.FollowUser
import com.peldarex.android.core.common.entity.MenuOptionType
import com.peldarex.android.core.common.entity.OfferDTO
import com.peldarex.android.core.common.entity.StoredCard
import com.peldarex.android.core.common.entity.item.ActivityAlert
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.TransferCarDetails
import com.peldarex.android.feature.address.AddressInputFragment
import com.peldarex.android.feature.buynow.storedcards.StoredCardsActivity
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.listing.car.CarPropertiesFragment
import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import com.peldarex.android.feature.wallet.tier1.KYCTier1InputFragment
import com.peldarex.android.settings.follow.FacebookFollowingActivity
import com.peldarex.android.settings.follow.FollowersActivity
import com.peldarex.android.settings.follow.FollowingActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.settings.AccountSettingsActivity
import app.followers.resetFollowUsers
import app.followers.removeFollowUser
import app.followers.UnfollowUserCoroutine
import io.reactivex.rxjava3.disposables.Disposable
import itemdetails.RelistItemCoroutine
import kotlinx.coroutines.launch
import app.item.phone.PhoneNumberForm as ActivityLauncher
import com.adyen.checkout.dropin.internal.ui.model.StoredPaymentMethodModel
import app.ui.item.ItemIntents
import app.account.settings.updateAccountCoroutine
import shared.R
import melvirio.MelviRioViewModel

/**
 * Generic listener where payload and owner mean different things per action; for example, in
 * action 3 payload is the activity and owner is the user.
 */
public class SwitchingDialogClickListener(
    public val action: Int,
    public val payload: Any?,
    public val owner: Any?
) : DialogInterface.OnClickListener {

    /**
     * Reorders arguments so the DialogActivity becomes owner, which is what the chat branches 0 to
     * 2 cast owner to.
     */
    public constructor(
        activity: DialogActivity,
        payload: Any?,
        action: Int
    ) : this(action, payload, activity)

    override fun onClick(dialogInterface: DialogInterface, n: Int) {
        when (action) {
            0 -> {
                val item: ActivityAlert = payload as ActivityAlert
                val dialogActivity: DialogActivity = owner as DialogActivity
                // Only the "make_offer" activity submits an offer; any other value dismisses the
                // offer instead.
                if (item.activity == "make_offer") {
                    val viewModel: ChatViewModel = dialogActivity.chatViewModel
                    val offerMap = item.params
                    // The mere presence of the "postage" key chooses the postage coroutine, even
                    // if its value is null; missing values become empty strings. Example: params
                    // {offer="10", activity_id="a1"} has no postage key, so OfferSubmitCoroutine
                    // gets offer "10", activityId "a1".
                    if (offerMap.containsKey("postage")) {
                        val offerDto = OfferDTO(
                            itemId = viewModel.itemId,
                            chatId = viewModel.chatId,
                            offer = offerMap["offer"] ?: "",
                            postage = offerMap["postage"] ?: "",
                            activityId = offerMap["activity_id"] ?: ""
                        )
                        viewModel.viewModelScope.launch { OfferWithPostageCoroutine(viewModel, offerDto)() }
                    } else {
                        val offerDto = OfferDTO(
                            itemId = viewModel.itemId,
                            chatId = viewModel.chatId,
                            offer = offerMap["offer"] ?: "",
                            activityId = offerMap["activity_id"] ?: ""
                        )
                        viewModel.viewModelScope.launch { OfferSubmitCoroutine(viewModel, offerDto)() }
                    }
                } else {
                    dialogActivity.dismissOffer()
                }
                dialogInterface.dismiss()
            }
            1 -> {
                val chatViewModel: ChatViewModel = (owner as DialogActivity).chatViewModel
                // Unchecked cast of the payload map; absent "item_id" or "activity_id" keys are
                // sent as empty strings through orEmpty.
                val activityParams: Map<String, String?> = payload as Map<String, String?>
                val itemId = activityParams["item_id"].orEmpty()
                val disposable: Disposable = chatViewModel.alertRepository.getChatActivities(
                    itemId,
                    chatViewModel.chatId,
                    activityParams["activity_id"].orEmpty()
                ).subscribeOn(chatViewModel.schedulerProvider.ioScheduler)
                    .subscribe(
                        ChatConsumer(chatViewModel, 0),
                        ErrorConsumer(chatViewModel, 0)
                    )
                chatViewModel.disposables.add(disposable)
                dialogInterface.dismiss()
            }
            2 -> {
                // Payload here is the activity string handed straight to sendActivity.
                ChatViewModel.sendActivity((owner as DialogActivity).chatViewModel, payload as String)
                dialogInterface.dismiss()
            }
            3 -> {
                // Actions 3 to 5 share a shape: payload is the list activity owning the view
                // model, owner is the FollowUser acted on.
                val viewModel = (payload as FacebookFollowingActivity).viewModel
                val user = owner as FollowUser
                viewModel.viewModelScope.launch { viewModel.resetFollowUsers(user) }
                dialogInterface.dismiss()
            }
            4 -> {
                val viewModel = (payload as FollowersActivity).viewModel
                val user = owner as FollowUser
                viewModel.viewModelScope.launch { viewModel.removeFollowUser(user) }
                dialogInterface.dismiss()
            }
            5 -> {
                val viewModel = (payload as FollowingActivity).viewModel
                val user = owner as FollowUser
                viewModel.viewModelScope.launch { UnfollowUserCoroutine(viewModel, user).invoke() }
                dialogInterface.dismiss()
            }
            6 -> {
                val text = payload as EditText
                val url = text.text.toString()
                val activity = owner as AccountSettingsActivity
                // Input must fully match the platform WEB_URL pattern; on mismatch the error is
                // shown on the field and the dialog stays open for correction.
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch { viewModel.updateAccountCoroutine(url) }
                    if (dialogInterface != null) {
                        dialogInterface.dismiss()
                    }
                } else {
                    text.error = activity.getString(R.string.terms_and_conditions_error_not_a_url)
                }
            }
            7 -> {
                val split: List<AppMenuItem> = payload as ArrayList<AppMenuItem>
                // n is the clicked position, but the item's key, not its position, decides what
                // happens; keys outside 1 to 5 do nothing.
                val key = split[n].key
                val activity = owner as ShpItemActivity
                if (key == 1) {
                    val item = activity.item
                    // Edit checks run in order: a blocking message if not editable with an
                    // accepted offer, then if not editable with active offers, otherwise
                    // buyNowHelper. A null item matches no condition, so nothing happens.
                    if (item?.isItemEditableWithAcceptedOffer() == false) {
                        MaterialAlertDialogBuilder(activity)
                            .setMessage(R.string.can_not_edit_with_accepted_offer)
                            .setPositiveButton(R.string.Got_it) { dialog3: DialogInterface, _: Int ->
                                dialog3.dismiss()
                            }
                            .show()
                    } else if (item?.isItemEditableWithActiveOffers() == false) {
                        MaterialAlertDialogBuilder(activity)
                            .setMessage(R.string.turn_down_offer_to_edit)
                            .setPositiveButton(R.string.Got_it) { dialog3: DialogInterface, _: Int ->
                                dialog3.dismiss()
                            }
                            .show()
                    } else if (item?.isItemEditableWithAcceptedOffer() == true) {
                        activity.buyNowHelper?.onClick(null)
                    } else if (item?.isItemEditableWithActiveOffers() == true) {
                        activity.buyNowHelper?.onClick(null)
                    }
                } else if (key == 2) {
                    activity.reportHelper?.onClick(null)
                } else if (key == 3) {
                    activity.markAsSoldHelper?.onClick(null)
                } else if (key == 4) {
                    activity.startIapConsume()
                } else if (key == 5) {
                    // Uses the user_id param of the first RELIST_ITEM option, falling back to an
                    // empty string when item, option or param is absent.
                    val string: String? = activity.item?.moreOptions
                        ?.firstOrNull { it.option == MenuOptionType.RELIST_ITEM }
                        ?.params?.get("user_id")
                    activity.lifecycleScope.launch(block = RelistItemCoroutine(activity, string ?: "", null))
                }
            }
            8 -> {
                val item: Item = payload as Item
                // Only the first allowed activity is considered, and it proceeds only if non-empty
                // and present in activityGroups.
                val activity: String = item.allowedActivities.ch.orEmpty()
                    .iterator().next()
                if (activity.length > 0 && item.activityGroups.containsKey(activity)) {
                    val launcher = owner as ActivityLauncher
                    val itemIntent: Intent = ItemIntents.createItemIntent(
                        item,
                        activity,
                        launcher.primary as ShpItemActivity
                    )
                    val shpItemActivity: ShpItemActivity = launcher.primary as ShpItemActivity
                    // Nothing is opened once the activity is finishing, to avoid showing UI on a
                    // closing screen.
                    if (!shpItemActivity.isFinishing) {
                        if (ShpItemActivity::class.java.isAssignableFrom(ShpItemActivity::class.java)) {
                            shpItemActivity.openDialog(activity)
                        } else {
                            (launcher.secondary as ActivityResultLauncher<Intent>).launch(itemIntent)
                        }
                    }
                }
            }
            9 -> {
                val dialogData: DialogData = payload as DialogData
                // The positive callback runs before dismissal, and the owner activity is finished
                // only when shouldFinishActivity is set.
                dialogData.positiveMethod.invoke()
                dialogInterface.dismiss()
                if (dialogData.shouldFinishActivity) {
                    (owner as BlockReportUserActivity).finish()
                }
            }
            10 -> {
                dialogInterface.dismiss()
                // The owner activity is finished only when a non-null payload was supplied; the
                // dialog is dismissed either way.
                if (payload as ActivityResultLauncher<*>? != null) {
                    (owner as Activity).finish()
                }
            }
            11 -> {
                val carViewModel = (payload as CarPropertiesFragment).viewModel
                // n indexes into the adapter, so the chosen row's CarProperty becomes the body
                // type.
                val carProperty: CarProperty =
                    (owner as CarPropertyAdapter).getItem(n) as CarProperty
                val details = carViewModel.details
                // Starts from an empty TransferCarDetails when none exists yet, then reassigns
                // details.value so observers receive the updated body type.
                var transferCarDetails: TransferCarDetails? = details.value as TransferCarDetails?
                if (transferCarDetails == null) {
                    transferCarDetails = TransferCarDetails()
                }
                transferCarDetails.bodyType.tag = carProperty
                details.value = transferCarDetails
            }
            12 -> {
                MelviRioViewModel.confirmAction((payload as MelviRioActivity).viewModel, owner as String)
                dialogInterface.dismiss()
            }
            13 -> {
                val country = (payload as List<*>)[n] as Country
                val kYCTier1InputViewModel = (owner as KYCTier1InputFragment).viewModel
                // Stores the chosen country's name and id in the KYC tags, then posts the whole
                // KYC object; postValue delivers it on the main thread.
                kYCTier1InputViewModel.getKyc().country.tag = country.name
                kYCTier1InputViewModel.getKyc().countryCode.tag = country.id
                kYCTier1InputViewModel.kycValue.postValue(kYCTier1InputViewModel.getKyc())
            }
            14 -> {
                val storedPaymentMethodModel = owner as StoredPaymentMethodModel
                // A null payload skips opening the stored-payment dialog but the dialog is still
                // dismissed.
                val listener = payload as PaymentMethodListDialogFragment?
                if (listener != null) {
                    val fragment: DropInBottomSheetDialogFragment = listener as PaymentMethodListDialogFragment
                    // Only the id is copied from the clicked model into a new StoredPaymentMethod,
                    // which is shown with false as the second argument.
                    val storedPaymentMethod = StoredPaymentMethod(id = storedPaymentMethodModel.id)
                    (fragment.protocol as DropInActivity).showStoredComponentDialog(storedPaymentMethod, false)
                }
                dialogInterface.dismiss()
            }
            15 -> {
                // Same index lookup as action 13, but the country goes to the address view model's
                // selectCountry.
                val country = (payload as List<*>)[n] as Country
                (owner as AddressInputFragment).viewModel.selectCountry(country)
            }
            else -> {
                // Fallback for every other code: deletes the stored card by id and maps the
                // response to stored cards in the view model's context. The consumer in
                // doOnSubscribe runs when the subscription starts, before any result. Success goes
                // to the consumer with code 2 and errors to the one with code 1.
                val viewModel = (payload as StoredCardsActivity).viewModel
                val id = (owner as StoredCard).id
                val repository = viewModel.repository
                val disposable: Disposable = repository.api.deletePaymentMethod(id)
                    .map { with(viewModel) { repository.toStoredCards(it) } }
                    .subscribeOn(viewModel.schedulerProvider.ioScheduler)
                    .doOnSubscribe(StoredCardsConsumer(viewModel, 0))
                    .subscribe(
                        StoredCardsResultConsumer(viewModel, 2),
                        StoredCardsConsumer(viewModel, 1)
                    )
                viewModel.disposables.add(disposable)
                dialogInterface.dismiss()
            }
        }
    }
}
