/*
 * Routes a click from an Android dialog to one of many screen behaviours. The constructor takes an
 * untyped target and an integer kind, and onClick casts the target to the type that kind expects
 * before running that branch. A caller must pair each kind with a target of the matching class, or
 * the cast throws ClassCastException when the user clicks. The which argument is used as a list
 * position for item-list dialogs and is otherwise passed on or ignored. Longer work is started on
 * coroutine scopes owned by the target or its view model, or as an RxJava subscription kept in the
 * activity's disposables.
 */
package app.callbacks

import app.notifications.clearData
import app.ui.savedsearch.ResetSavedSearchAction
import com.peldarex.android.core.common.entity.SavedSearch
import app.item.question.CancelDialogClickListener
import app.item.question.MarkAsSoldClickListener
import app.item.question.LoadItemCoroutine
import app.listing.viewholder.EditItemAction
import app.listing.viewholder.RelistItemAction
import app.callbacks.DialogClickListener2 as StatelessDialogClickListener
import app.item.question.WatchlistDialogClickListener

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import com.adyen.checkout.ui.core.internal.ui.view.AdyenSwipeToRevealLayout
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.DeviceAuthDialogAccess
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButtonAccess
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.account.TermsConditionsActivity
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorPrice
import com.peldarex.android.core.common.entity.sharing.ShareOptions
import com.peldarex.android.feature.address.AddressActivity
import com.peldarex.android.feature.disputeflow.reportissue.ReportIssueActivity
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView
import com.peldarex.android.feature.listing.ui.UnitValueView
import com.peldarex.android.feature.location.pointofsale.PointOfSaleBottomSheet
import com.peldarex.android.feature.profile.bio.EditProfileBioFragment
import com.peldarex.android.feature.usersupport.restriction.email.RestrictedAccountEmailActivity
import com.peldarex.android.feature.wallet.WalletActivity
import com.peldarex.android.feature.wallet.tier1.KYCTier1Activity
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.report.dto.FlagDTO
import com.peldarex.android.report.message.MessageReportFragment
import com.peldarex.android.report.reason.ReportItemFragment
import com.peldarex.android.savedsearches.SavedSearchBottomSheet
import com.peldarex.android.settings.SettingsActivity
import com.peldarex.android.ui.dialogs.CustomDialogProfileEmail
import com.peldarex.android.ui.item.DelistItemActivity
import com.peldarex.android.ui.item.ShpRatingActivity
import com.peldarex.android.ui.login.ShpLoginForgotPasswordActivity
import com.peldarex.android.ui.login.ShpLoginSmsVerificationActivity
import com.peldarex.android.ui.profile.ProfileCompletionActivity
import com.peldarex.android.ui.subscription.SubscriptionActivity
import com.peldarex.android.fenretra.BlockUserActivity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn

import java.util.Currency
import java.util.Locale

import kotlinx.coroutines.launch

import app.payment.dropin.SwipeRevealHolder
import app.listing.viewholder.ItemViewHolder
import app.iap.IAPActivity
import app.iap.ComposeSlideOverlays
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources.R
import app.dispatch.ResponseMapper
import app.profile.helper.PhotoSourceDialog
import app.callbacks4.TaskCallback
import app.compat.ViewUtils2
import app.navigation.NavigationHelper
import checkout.callbacks.PriceFormatter
import melvirio.DismissDialogListener
import reviews.ReviewActionConsumer

/** Dialog button handler; [kind] selects which screen's behaviour runs on [target]. */
class DialogClickListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {

    /**
     * Picks a branch by kind, not by which. Kinds 0 to 27 each have their own branch, and every
     * other value, including negatives, falls through to the settings branch at the end. For a
     * list dialog, which is the tapped row index, so it must stay within the list the dialog was
     * built from. Out-of-range values throw IndexOutOfBoundsException in the branches that index a
     * list.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val activity = target as TermsConditionsActivity
                // The result is set before finish so the calling screen receives RESULT_CANCELED
                // instead of the default.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
                // The transition override runs right after finish, which is when Android applies a
                // pending exit animation for the closing activity.
                ViewUtils2.overrideTransition(activity, R.anim.no_move_animation, android.R.anim.fade_out)
            }

            1 -> {
                val usvView = target as UnitValueSecureDeliveryView
                // which is the row picked in the unit list, so units must have the same order as
                // the rows shown. For example, tapping the second row selects units[1].
                usvView.setSelectedUnit(usvView.units[which])
                // The selection is always applied to the view, but listeners are told only when
                // shouldPublishUnitSelected is set.
                if (usvView.shouldPublishUnitSelected) usvView.onUnitSelected?.invoke(usvView.units[which])
            }

            2 -> {
                val uvView = target as UnitValueView
                uvView.setSelectedUnit(uvView.units[which])
                // This mirrors kind 1, but notification depends on shouldPublishValueChanged
                // rather than a unit-selection flag.
                if (uvView.shouldPublishValueChanged) uvView.onUnitSelected?.invoke(uvView.units[which])
            }

            3 -> {
                val listener = target as MarkAsSoldClickListener
                // The load runs only while the referenced activity still exists. Once the
                // reference is empty, the click has no effect.
                if (listener.activityRef.get() != null) {
                    listener.coroutineScope.launch {
                        LoadItemCoroutine(listener)()
                    }
                }
            }

            4 -> {
                val activity = target as SubscriptionActivity
                // Instead of finishing directly, this writes true to the view model's finish
                // holder, so whatever observes that value decides how the screen closes.
                activity.viewModel.finish.value = true
            }

            5 -> {
                val photoSourceDialog = target as PhotoSourceDialog
                // Row 0 opens the image picker and row 1 opens the camera. Any other which does
                // nothing, as does a callback reference that no longer yields a callback.
                when (which) {
                    0 -> photoSourceDialog.callbackRef.get()?.openImagePicker()
                    1 -> photoSourceDialog.callbackRef.get()?.openCamera()
                }
            }

            6 -> {
                val sheet = target as PointOfSaleBottomSheet
                val componentManager = sheet.componentManager
                if (componentManager != null) {
                    // The coarse location permission request is made only when a component manager
                    // exists.
                    componentManager.permissionLauncher.launch(android.Manifest.permission.ACCESS_COARSE_LOCATION)
                }
                // The dialog is cancelled whether or not the request was made, so any cancel
                // listener on it also runs.
                dialog.cancel()
            }

            7 -> {
                val dialogProfileEmail = target as CustomDialogProfileEmail
                dialogProfileEmail.activity as ProfileCompletionActivity?
            }

            8 -> {
                val activity = target as BlockUserActivity
                NavigationHelper.onBlockUserDialogClicked(activity)
            }

            9 -> {
                val fragment = target as EditProfileBioFragment
                val activity = fragment.requireActivity()
                // The binding may be null here, in which case hideKeyboard receives a null view.
                // The keyboard is hidden before the back-stack pop so it does not stay open over
                // the previous screen.
                ViewUtils2.hideKeyboard(activity, fragment._binding?.thirdChild as EditText?)
                fragment.findNavController().popBackStack()
            }

            10 -> {
                val updating = target as DelistItemActivity
                updating.finish()
            }

            11 -> {
                val rA = target as ShpRatingActivity
                val returnIntent = Intent()
                // The rated item id goes back to the caller under the "rated_item_id" key with
                // RESULT_OK, so the caller can tell which item was rated.
                returnIntent.putExtra("rated_item_id", rA.ratingFragment.ratingItem?.itemId)
                rA.setResult(Activity.RESULT_OK, returnIntent)
                rA.finish()
                dialog.dismiss()
            }
            12 -> {
                val sheet = target as ReportIssueActivity
                // This dismisses the dialog held by the activity's own dialog field, not the
                // DialogInterface passed to this click.
                sheet.dialog?.dismiss()
            }

            13 -> {
                val updating = target as RestrictedAccountEmailActivity
                updating.finish()
            }

            14 -> {
                // The clicked dialog and which are passed through unchanged, so the access helper
                // handles the button itself.
                DeviceAuthDialogAccess.onChangeAccountClicked(target as DeviceAuthDialog, dialog, which)
            }

            15 -> {
                // The login manager target gets the same dialog and which, so logout confirmation
                // is handled outside this class.
                LoginButtonAccess.onLogoutConfirmed(target as LoginManager, dialog, which)
            }

            16 -> {
                val updating = target as WalletActivity
                updating.finish()
            }

            17 -> {
                val updating = target as KYCTier1Activity
                // RESULT_CANCELED is set before finish, as in kinds 0 and 22, so the caller sees
                // the flow as abandoned.
                updating.setResult(Activity.RESULT_CANCELED)
                updating.finish()
            }

            18 -> {
                val holder = target as SwipeRevealHolder
                (holder.binding.thirdView as AdyenSwipeToRevealLayout?)?.collapseUnderlay()
                // The swiped row's underlay is collapsed before the dialog closes, returning the
                // row to its resting position. A null third view skips the collapse.
                dialog.dismiss()
            }

            19 -> {
                val updating = target as HelpArticleWebViewActivity
                // The session refresh starts before the dismissal. The dialog closes whatever the
                // refresh does.
                updating.refreshSession()
                dialog.dismiss()
            }

            20 -> {
                val updating = target as ShpLoginForgotPasswordActivity
                updating.finish()
            }

            21 -> {
                val loginActivity = target as ShpLoginSmsVerificationActivity
                // showLoading is posted to the UI thread because onClick may be called from
                // another thread. The loading state is shown before the country codes are checked.
                loginActivity.runOnUiThread { loginActivity.showLoading() }
                // A missing extra reads as false, which makes the request's third argument null.
                val isForProfileCompletion: Boolean = loginActivity.intent.getBooleanExtra("forProfileCompletion", false)
                val simCountryCode = loginActivity.simCountryCode
                // The SMS verification request is sent only when both the SIM and default country
                // codes are present.
                if (simCountryCode != null) {
                    val defaultCountryCode = loginActivity.defaultCountryCode
                    if (defaultCountryCode != null) {
                        // The third argument is "pn" only for profile completion and null
                        // otherwise. ResponseMapper.checkSuccessConfirm maps each response before
                        // it reaches the subscribers.
                        val observable1 = loginActivity.presenter.peldarexService.verifyBySms(simCountryCode, defaultCountryCode, if (isForProfileCompletion) "pn" else null, null).map(ResponseMapper.checkSuccessConfirm)
                        // The io scheduler from the scheduler provider (navigator) is applied to the
                        // request, and results are then observed on the Android main thread.
                        val observable = observable1.subscribeOn(loginActivity.navigator.io())
                        val mainThread: Scheduler = AndroidSchedulers.mainThread()
                        // TaskCallback with selector 3 gets the success value and
                        // ReviewActionConsumer with selector 23 gets errors, both on the main
                        // thread.
                        val task = SingleObserveOn(observable, mainThread).subscribe(TaskCallback(loginActivity, 3), ReviewActionConsumer(loginActivity, 23))
                        val disposables = loginActivity.disposables
                        // The subscription is added to the activity's disposables so its lifetime
                        // is tied to that container rather than to this listener.
                        disposables.add(task)
                    }
                }
            }

            22 -> {
                val updating = target as AddressActivity
                updating.setResult(Activity.RESULT_CANCELED)
                updating.finish()
            }

            23 -> {
                val fragment = target as MessageReportFragment
                // The host activity finishes, not just the fragment, so the whole report screen
                // closes.
                fragment.requireActivity().finish()
            }

            24 -> {
                val fragment = target as ReportItemFragment
                // As in kind 23, finishing the host activity closes the whole item report flow.
                fragment.requireActivity().finish()
            }

            25 -> {
                val sheet = target as SavedSearchBottomSheet
                val viewModel = sheet.viewModel
                // The reset runs only when a saved search is loaded; with none loaded, the dialog
                // is still dismissed below.
                viewModel.savedSearch.value?.let {
                    // LOADING is posted before the coroutine starts, so observers show progress
                    // even before the reset begins.
                    viewModel.locationState.postValue(StatusResult(LoadState.LOADING, null))
                    viewModel.viewModelScope.launch {
                        // The reset runs in viewModelScope so it is tied to the view model's
                        // lifetime, not the sheet's.
                        ResetSavedSearchAction(viewModel, it as SavedSearch)()
                    }
                }
                dialog.dismiss()
            }

            26 -> {
                val holder = target as ItemViewHolder
                // which is the tapped row, so moreOptions must be in the same order as the rows
                // shown in the dialog.
                val menuOption = holder.item.moreOptions[which]
                val coroutineScope = holder.coroutineScope
                val binding = holder.binding
                // Menu option types are matched by their position in MenuOptionType
                when (menuOption.option.ordinal) {

                    0 -> {
                        coroutineScope.launch {
                            // The edit action is launched in the holder's coroutine scope, so it
                            // runs asynchronously after the click returns.
                            EditItemAction(holder)()
                        }
                    }

                    1 -> {
                        holder.showEditingNotPossibleDialog()
                    }

                    2 -> {
                        // Inactive housing items start the purchase flow with "lifetime" and
                        // OVERLAY_ACTIVITY. Every other item uses "vip" with STORE_ACTIVITY.
                        if (holder.item.inactive && holder.item.isHousingItem) {
                            ComposeSlideOverlays.startIAPFlow(
                                IAPFlowType.CONSUME,
                                binding.root.context,
                                "lifetime",
                                holder.item.id,
                                IAPActivity.OVERLAY_ACTIVITY,
                                holder.item.title,
                                ""
                            )
                        } else {
                            ComposeSlideOverlays.startIAPFlow(
                                IAPFlowType.CONSUME,
                                binding.root.context,
                                "vip",
                                holder.item.id,
                                IAPActivity.STORE_ACTIVITY,
                                holder.item.title,
                                ""
                            )
                        }
                    }

                    3 -> {
                        val params = menuOption.params
                        coroutineScope.launch {
                            // The option's params are read before launch and passed to the relist
                            // action along with the holder.
                            RelistItemAction(holder, params)()
                        }
                    }

                    // These three ordinals share one branch because they all need the holder's
                    // itemState. With no item state, nothing happens.
                    4, 6, 8 -> {
                        val contentState = holder.itemState
                        if (contentState != null) {
                            val optionType = menuOption.option
                            val params = menuOption.params
                            val contextRef = contentState.contextRef
                            // The same ordinal is checked again to choose which of the three
                            // dialogs to build.
                            when (optionType.ordinal) {
                                4 -> {
                                    val context = contextRef.get()
                                    // No dialog is shown when the context reference no longer
                                    // yields a context.
                                    if (context != null) {
                                        // The dialog is not cancelable, so the user must choose a
                                        // button. Remove goes to WatchlistDialogClickListener with
                                        // selector 0, and dismiss goes to the stateless listener
                                        // with selector 17.
                                        MaterialAlertDialogBuilder(context)
                                            .setTitle(R.string.remove_listing)
                                            .setMessage(R.string.remove_from_watchlist_confirmation_message)
                                            .setPositiveButton(R.string.remove, WatchlistDialogClickListener(contentState, 0))
                                            .setCancelable(false)
                                            .setNegativeButton(R.string.popup_dismiss, StatelessDialogClickListener(17))
                                            .create()
                                            .show()
                                    }
                                }

                                6 -> {
                                    val context = contextRef.get()
                                    if (context != null) {
                                        // This uses the same layout as ordinal 4, but with
                                        // review-missing texts, selector 1 for the positive button
                                        // and 18 for the negative.
                                        MaterialAlertDialogBuilder(context)
                                            .setTitle(R.string.your_review_is_missing)
                                            .setMessage(R.string.your_review_is_missing_body)
                                            .setPositiveButton(R.string.remove, WatchlistDialogClickListener(contentState, 1))
                                            .setCancelable(false)
                                            .setNegativeButton(R.string.popup_dismiss, StatelessDialogClickListener(18))
                                            .create()
                                            .show()
                                    }
                                }

                                8 -> {
                                    // When dialog_id or type is missing from params, an empty
                                    // string is passed on instead of null.
                                    val dialogId = params["dialog_id"] ?: ""
                                    val type = params["type"] ?: ""
                                    val context = contextRef.get()
                                    if (context != null) {
                                        // The adapter rows are added in a fixed order of three
                                        // cancellation options. CancelDialogClickListener receives
                                        // the tapped row index through that order.
                                        val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)
                                        adapter.add(context.getString(R.string.popup_cancelation_action_sheet_option_1))
                                        adapter.add(context.getString(R.string.popup_cancelation_action_sheet_option_2))
                                        adapter.add(context.getString(R.string.popup_cancelation_action_sheet_option_3))
                                        MaterialAlertDialogBuilder(context)
                                            .setTitle(R.string.cancel_deal_confirmation)
                                            .setAdapter(adapter, CancelDialogClickListener(contentState, dialogId, type))
                                            .create()
                                            .show()
                                    }
                                }
                            }
                        }
                    }

                    5 -> {
                        val stateHolder = holder.stateHolder
                        if (stateHolder != null) {
                            // The root view is passed as the clicked view. Nothing happens when
                            // the holder has no state holder.
                            stateHolder.onClick(binding.root)
                        }
                    }

                    7 -> {
                        // This dialog only informs; its single button uses DismissDialogListener
                        // with selector 25.
                        MaterialAlertDialogBuilder(binding.root.context)
                            .setTitle(R.string.This_item_has_open_deal)
                            .setMessage(R.string.turn_down_offer_to_edit)
                            .setNegativeButton(R.string.Got_it, DismissDialogListener(25))
                            .show()
                    }

                    9 -> {
                        val price = holder.item.price
                        // Currency.getInstance expects a valid ISO 4217 code and throws
                        // IllegalArgumentException for an unknown one.
                        val currency: Currency = Currency.getInstance(holder.item.currency)
                        val root = binding.root
                        val formattedPrice: String =
                            PriceFormatter.formatPrice(
                                root.context,
                                holder.item,
                                holder.item.price,
                                root.context.resources.getString(R.string.FREE)
                            )
                        val zalsaLorPrice =
                            ZalsaLorPrice(price, currency, formattedPrice)
                        // The card uses the first media item, so the item must have at least one
                        // entry in mediaItems.
                        val zalsaLorDealCard = DealCard(
                            holder.item.title,
                            holder.item.userSeller.name,
                            holder.item.mediaItems[0],
                            zalsaLorPrice
                        )
                        // The flag marks this item as a suspicious item reported from the item
                        // screen. The user id comes from userBuyer.
                        val reportFlag = FlagDTO(
                            source = "item",
                            flagType = "suspicious_item",
                            userId = holder.item.userBuyer.id,
                            itemId = holder.item.id
                        )
                        val intent = NavigationHelper.createReportingFlowIntent(
                            root.context,
                            zalsaLorDealCard,
                            null,
                            reportFlag
                        )
                        // An empty bundle is passed as activity options.
                        ContextCompat.startActivity(root.context, intent, bundleOf())
                    }

                    10 -> {
                        val message: String = binding.root.resources.getString(R.string.share_item_default_text, holder.item.webUrl)
                        val root = binding.root
                        // Sharing needs a lifecycle, so nothing is shared when the root view has
                        // no lifecycle owner in its view tree.
                        val viewTreeLifecycleOwner = root.findViewTreeLifecycleOwner()
                        if (viewTreeLifecycleOwner != null) {
                            val lifecycleOfOwner = viewTreeLifecycleOwner.lifecycle
                            if (lifecycleOfOwner != null) {
                                val context = root.context
                                val itemId = holder.item.id
                                val type = ShareOptions.Type.Item.toString()
                                val lowerCaseType = type.lowercase(Locale.US)
                                holder.shareSheet.shareTextWithTracking(
                                    context,
                                    lifecycleOfOwner,
                                    itemId,
                                    message,
                                    lowerCaseType,
                                    "item"
                                )
                            }
                        }
                    }
                }
            }

            27 -> {
                val activity = target as ProfileCompletionActivity
                // The gender label entries are copied into a list and indexed by which, so the
                // dialog rows must follow this map's iteration order. For example, the third row
                // picks the third entry.
                val entry = ArrayList(activity.genderLabels.entries)[which]
                val key = entry?.key
                if (key != null) {
                    activity.lifecycleScope.launch {
                        // The update is launched in the activity's lifecycleScope, tying it to the
                        // activity's lifecycle. A null key skips it.
                        activity.updateAccountDetails(key)
                    }
                }
            }

            else -> {
                // Every kind not listed above is treated as a SettingsActivity target, so any
                // other kind must be paired with a settings screen.
                val activity = target as SettingsActivity
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch {
                    // clearData runs in the view model's scope, so it outlives the dialog that
                    // triggered it.
                    viewModel.clearData()
                }
            }
        }
    }
}
