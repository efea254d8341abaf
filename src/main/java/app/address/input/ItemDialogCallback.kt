/*
 * Multiplexes several observer callbacks for ItemDialogActivity into one Function1, with the
 * branch number fixed at construction choosing the reaction each time invoke receives a value.
 * Some branches cast the value to the type they expect (Account, StatusResult, Boolean) and push
 * it into the activity's views or fields. The others ignore the value and only change UI state.
 * Several branches start or stop the swipeRefresh spinner or toggle the country progress view.
 * Each instance must only receive values of the type its branch casts to, or invoke throws
 * ClassCastException.
 */
package app.address.input

import android.content.DialogInterface
import android.widget.EditText
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources10.RawResourceIds
import app.resources10.StringResources
import app.resources5.MessageBroadcasts
import app.util.CommonUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.dialog.ItemDialogActivity

class ItemDialogCallback(
    val activity: ItemDialogActivity,
    private val branch: Int,
) : Function1<Any?, Unit> {
    /**
     * Branches 0, 1, 5 and 8 and the else branch ignore p1, and any branch value above 8 falls
     * into else.
     */
    override fun invoke(p1: Any?): Unit {
        when (branch) {
            0 -> {
                // Branch 0 stops the refresh spinner whatever p1 holds.
                activity.binding.swipeRefresh.setRefreshing(false)
                Unit
            }
            1 -> {
                activity.finish()
                Unit
            }
            2 -> {
                // The cast is to a nullable Account, so a null emission passes here and only fails
                // at the !! below when the dialog is new.
                val account = p1 as Account?
                activity.payPalToggled = if (activity.viewModel.item.isNewDialog()) {
                    // For a new dialog the account must be non-null, or !! throws. Existing
                    // dialogs take the flag from the dialog item and ignore the account.
                    account!!.user.payPalToggleInitialState
                } else {
                    activity.viewModel.item.isPayPalRequested()
                }
                Unit
            }
            3 -> {
                val status = p1 as StatusResult<*>
                val state = status.state
                // A SUCCESS with null data changes nothing, so the spinner keeps whatever state an
                // earlier LOADING left it in.
                when (state) {
                    LoadState.SUCCESS -> {
                        // The spinner is stopped before applyItem runs.
                        val item = status.data as Item?
                        if (item != null) {
                            activity.binding.swipeRefresh.setRefreshing(false)
                            activity.applyItem(item)
                        }
                    }
                    LoadState.ERROR -> {
                        activity.binding.swipeRefresh.setRefreshing(false)
                        activity.showErrors(status.errors)
                    }
                    LoadState.LOADING -> {
                        activity.binding.swipeRefresh.setRefreshing(true)
                    }
                }
                Unit
            }
            4 -> {
                val status = p1 as StatusResult<*>
                val state2 = status.state
                when (state2) {
                    LoadState.SUCCESS -> {
                        // As with the item branch, SUCCESS only hides the country progress when
                        // data is non-null, then shows the phone input for that country.
                        val country = status.data as Country?
                        if (country != null) {
                            CommonUtils.setVisibleOrGone(activity.binding.countryProgress, false)
                            activity.showLeadPhoneInput(country)
                        }
                    }
                    LoadState.ERROR -> {
                        CommonUtils.setVisibleOrGone(activity.binding.countryProgress, false)
                    }
                    LoadState.LOADING -> {
                        CommonUtils.setVisibleOrGone(activity.binding.countryProgress, true)
                    }
                }
                Unit
            }
            5 -> {
                // Branch 5 clears the three draft strings kept on the activity and then the
                // matching visible inputs; each holder is null-checked because makeOfferView and
                // chatInputHolder are nullable.
                activity.price = ""
                activity.comment = ""
                activity.chatMessage = ""
                val makeOfferView = activity.makeOfferView
                if (makeOfferView != null) {
                    (makeOfferView.binding.iconView as EditText).setText(StringResources.empty_string)
                }
                val makeOfferView2 = activity.makeOfferView
                if (makeOfferView2 != null) {
                    makeOfferView2.commentField.setText(StringResources.empty_string)
                }
                val makeOfferView3 = activity.chatInputHolder
                if (makeOfferView3 != null) {
                    val messageView = makeOfferView3.editText
                    if (messageView != null) {
                        messageView.setText(StringResources.empty_string)
                    }
                }
                Unit
            }
            6 -> {
                // Only an explicit true counts as success; false or null both show the generic
                // error toast.
                val success = p1 as Boolean?
                if (success == true) {
                    MaterialAlertDialogBuilder(activity).setTitle(StringResources.Remind_partner)
                        .setMessage(StringResources.Your_partner_was_reminded).setCancelable(true)
                        .setPositiveButton(StringResources.OK, null as DialogInterface.OnClickListener?).show()
                } else {
                    MessageBroadcasts.showToast(activity, StringResources.unknown_error)
                }
                Unit
            }
            7 -> {
                // p1 is compared to true without a cast, so a non-Boolean value also leads to the
                // error toast instead of throwing.
                if (p1 == true) {
                    MaterialAlertDialogBuilder(activity)
                        .setTitle(StringResources.relist_successful_title)
                        .setMessage(StringResources.your_product_will_be_relisted_and_available)
                        .setCancelable(true)
                        .setPositiveButton(StringResources.OK, null as DialogInterface.OnClickListener?)
                        .show()
                } else {
                    MessageBroadcasts.showToast(activity, StringResources.unknown_error)
                }
                Unit
            }
            8 -> {
                // The sound plays only when the own user is the seller of the item.
                if (activity.viewModel.item.isOwnUserSeller) {
                    MessageBroadcasts.playSound(activity, RawResourceIds.cha_ching)
                }
                Unit
            }
            else -> {
                // The else branch re-enables the secondary input as a ShparkleButton when the
                // offer view exists.
                val makeOfferView = activity.makeOfferView
                if (makeOfferView != null) {
                    (makeOfferView.binding.secondaryInputLayout as ShparkleButton).setEnabled(true)
                }
                Unit
            }
        }
    }
}
