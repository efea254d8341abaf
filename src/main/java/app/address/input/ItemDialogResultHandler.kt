/*
 * Routes each finished activity result of the item dialog to an action on ItemDialogActivity or
 * its view model. The mode is fixed at construction, so one instance serves one launcher. Modes 0,
 * 1, 2 and 9 read an Address and a ResultCode and act only on RESULT_OK with ACCEPT_DEAL: 0 and 9
 * open the confirm-deal dialog, while 1 and 2 accept the offer at once, differing in the address
 * tag. The other modes reload the dialog, cancel, show errors, fill a phone country, bind postage
 * or send a location as a chat message. Most branches silently ignore a null intent or missing
 * extras.
 */
package app.address.input

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.viewModelScope
import app.compat.ViewUtils2
import kotlinx.coroutines.launch
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources10.StringResources
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.SearchAddress
import com.peldarex.android.core.common.entity.item.CancelType
import com.peldarex.android.core.common.entity.item.MakeOfferPostageDetails
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.dialog.ItemDialogActivity

/**
 * Activity result callback for ItemDialogActivity; the mode selects which launcher's result is handled.
 */
class ItemDialogResultHandler(
    val activity: ItemDialogActivity,
    val mode: Int
) : ActivityResultCallback<ActivityResult> {

    /**
     * The branch is chosen by the constructor's mode, not by the result's contents, so each branch
     * assumes the extras that its own launcher's screen puts in the intent.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                val initialIndex = ItemDialogActivity.initialIndex
                // -1 is Activity.RESULT_OK. A cancel or any other code does nothing in this mode.
                if (-1 == result.resultCode) {
                    val data = result.data
                    if (data != null) {
                        // IntentCompat's class-typed lookup yields null when the key is missing,
                        // and that null is handled by the check below.
                        val address: Address? = IntentCompat.getParcelableExtra(data, "EXTRA_ADDRESS_RESULT", Address::class.java)
                        val resultCode: ResultCode? = IntentCompat.getParcelableExtra(data, "EXTRA_RESULT_CODE", ResultCode::class.java)

                        // Both extras must be present. An address without a result code, or a code
                        // without an address, is dropped without feedback.
                        if (address != null && resultCode != null) {
                            // Only ACCEPT_DEAL leads anywhere. Here the user still has to confirm
                            // in a dialog, which is tagged as a delivery address.
                            if (ResultCode.ACCEPT_DEAL == resultCode) {
                                activity.showConfirmDealDialog(address, "delivery_address")
                            }
                        }
                    }
                }

            }
            1 -> {
                val initialIndex = ItemDialogActivity.initialIndex
                if (-1 == result.resultCode) {
                    val data = result.data
                    if (data != null) {
                        val address: Address? = IntentCompat.getParcelableExtra(data, "EXTRA_ADDRESS_RESULT", Address::class.java)
                        val resultCode: ResultCode? = IntentCompat.getParcelableExtra(data, "EXTRA_RESULT_CODE", ResultCode::class.java)

                        if (address != null && resultCode != null) {
                            if (resultCode == ResultCode.ACCEPT_DEAL) {
                                // Unlike mode 0, the offer is accepted straight away with the
                                // delivery address. The counter offer text is sent only when
                                // counterOfferHolder is set, otherwise null, together with
                                // whatever getPayPalChecked returns.
                                activity.getViewModel().acceptOffer(
                                    address,
                                    "delivery_address",
                                    if (activity.counterOfferHolder != null) activity.counterOfferHolder!!.toText() else null,
                                    activity.getPayPalChecked()
                                )
                            }
                        }
                    }
                }

            }
            2 -> {
                val initialIndex = ItemDialogActivity.initialIndex
                if (-1 == result.resultCode) {
                    val data = result.data
                    if (data != null) {
                        val address: Address? = IntentCompat.getParcelableExtra(data, "EXTRA_ADDRESS_RESULT", Address::class.java)
                        val resultCode: ResultCode? = IntentCompat.getParcelableExtra(data, "EXTRA_RESULT_CODE", ResultCode::class.java)

                        if (address != null && resultCode != null) {
                            if (resultCode == ResultCode.ACCEPT_DEAL) {
                                // Same as mode 1 except for the collection_address tag, so these
                                // two launchers differ only in that string.
                                activity.getViewModel().acceptOffer(
                                    address,
                                    "collection_address",
                                    if (activity.counterOfferHolder != null) activity.counterOfferHolder!!.toText() else null,
                                    activity.getPayPalChecked()
                                )
                            }
                        }
                    }
                }

            }
            3 -> {
                val initialIndex = ItemDialogActivity.initialIndex
                // Custom result code 3920 calls onZalreTraClicked before the reload. Every other
                // code, including a cancel, only reloads.
                if (3920 == result.resultCode) {
                    activity.onZalreTraClicked()
                }
                activity.reloadDialog()
            }
            4 -> {
                val initialIndex = ItemDialogActivity.initialIndex
                // Reloads on every result, whatever the code or data.
                activity.reloadDialog()
            }
            5 -> {
                val initialIndex = ItemDialogActivity.initialIndex
                // Mode 5 ignores the result code and acts whenever data is present. The reason,
                // message and cancel type may each be absent; a missing reason or message is sent
                // as an empty string.
                val data = result.data

                if (data != null) {

                    val cancellationReason: String? = data.getStringExtra("cancellationReason")
                    val cancellationMessage: String? = data.getStringExtra("cancellationMessage")
                    val cancelType: CancelType? = IntentCompat.getParcelableExtra(data, "cancel_type", CancelType::class.java)

                    // Only CANCEL_DEAL takes this path. A null or different cancel type falls to
                    // the else branch, which reloads the item in a coroutine.
                    if (CancelType.CANCEL_DEAL == cancelType) {

                        val fromDoubleConfirmationDialog: Boolean = data.getBooleanExtra("fromDoubleConfirmation", false)

                        // The flag defaults to false, so an intent without fromDoubleConfirmation
                        // goes through loadItem rather than sendMessage.
                        if (fromDoubleConfirmationDialog) {
                            activity.getViewModel().sendMessage(cancellationReason.orEmpty(), cancellationMessage.orEmpty())
                        } else {
                            activity.getViewModel().loadItem(cancellationReason.orEmpty(), cancellationMessage.orEmpty())
                        }
                    } else {
                        val viewModel = activity.getViewModel()
                        // LOADING is posted first so that observers show progress before the
                        // coroutine runs. postValue hands the update to the main thread.
                        viewModel.resultLiveData.postValue(StatusResult(LoadState.LOADING, null))
                        // ItemLoadCoroutine is built and invoked directly inside viewModelScope,
                        // so the load is cancelled if the view model is cleared first.
                        viewModel.viewModelScope.launch { ItemLoadCoroutine(viewModel, cancellationReason.orEmpty(), cancellationMessage.orEmpty())() }
                    }

                }
            }
            6 -> {
                val initialIndex = ItemDialogActivity.initialIndex
                // Custom result code 124 with data shows the alert and reloads. Any other code
                // does nothing here, not even a reload.
                if (124 == result.resultCode) {
                    val data = result.data
                    if (data != null) {
                        val isRated = data.getBooleanExtra("is_rated", false)
                        val resId = StringResources.Relist_item
                        // is_rated defaults to false. For example, true shows the review-submitted
                        // text, while false or absent shows the relisting text; the title is
                        // Relist_item either way.
                        val messageResId = if (isRated) StringResources.your_review_was_successfully_submitted_item_will_appear else StringResources.your_product_will_be_relisted_and_available

                        MaterialAlertDialogBuilder(activity)
                            .setTitle(resId)
                            .setMessage(messageResId)
                            .setPositiveButton(StringResources.OK, null)
                            .show()

                        // show() returns at once, so the reload starts while the alert is still
                        // open.
                        activity.reloadDialog()
                    }
                }
            }
            7 -> {
                val initialIndex = ItemDialogActivity.initialIndex
                if (-1 == result.resultCode) {
                    val data = result.data
                    if (data != null) {
                        val country: Country? = IntentCompat.getParcelableExtra(data, "chosenCountry", Country::class.java)
                        if (country != null) {
                            // leadPhoneInputPresenter may be null, and then the chosen country is
                            // dropped. fillCountry also receives isLeadDialog and a null third
                            // argument.
                            activity.leadPhoneInputPresenter?.fillCountry(country, activity.isLeadDialog(), null)
                        }
                    }
                }
            }
            8 -> {
                val initialIndex = ItemDialogActivity.initialIndex
                if (-1 == result.resultCode) {
                    val data = result.data
                    if (data != null) {
                        val postageDetails: MakeOfferPostageDetails? =
                            IntentCompat.getParcelableExtra(data, "extra-postage-details", MakeOfferPostageDetails::class.java)
                        if (postageDetails != null) {
                            // A null getPayPalChecked result gives false here without calling
                            // ViewUtils2.isChecked.
                            val paypalChecked = activity.getPayPalChecked() != null && ViewUtils2.isChecked(activity.getPayPalChecked())
                            // When makeOfferView is null, the postage details are not bound.
                            activity.makeOfferView?.bindPostage(postageDetails, paypalChecked)
                        }
                    }
                } else if (2421 == result.resultCode) {
                    // Custom result code 2421 resets the dialog views instead. A cancel or any
                    // other code does nothing.
                    activity.resetDialogViews()
                }
            }
            9 -> {
                val initialIndex = ItemDialogActivity.initialIndex
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        val address: Address? = IntentCompat.getParcelableExtra(data, "EXTRA_ADDRESS_RESULT", Address::class.java)
                        val resultCode: ResultCode? = IntentCompat.getParcelableExtra(data, "EXTRA_RESULT_CODE", ResultCode::class.java)

                        if (address != null && resultCode != null) {
                            if (resultCode == ResultCode.ACCEPT_DEAL) {
                                // Mirror of mode 0 for collection: the deal is confirmed through
                                // the dialog, tagged collection_address.
                                activity.showConfirmDealDialog(address, "collection_address")
                            }
                        }
                    }
                }

            }
            10 -> {
                val initialIndex = ItemDialogActivity.initialIndex
                // RESULT_OK only reloads. Result code 5 shows the PeldarexError list from the
                // extras, and a missing bundle or list shows nothing.
                if (result.resultCode == -1) {
                    activity.reloadDialog()
                } else if (result.resultCode == 5) {
                    val data = result.data
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            val constraintErrors = BundleCompat.getParcelableArrayList(
                                extras,
                                "intent_extra_dialog_error",
                                PeldarexError::class.java
                            )
                            if (constraintErrors != null) {
                                activity.showErrors(constraintErrors)
                            }
                        }
                    }
                }

            }
            else -> {
                val initialIndex = ItemDialogActivity.initialIndex
                // The default branch covers every mode not matched above. It acts only on custom
                // result code 2848.
                if (2848 == result.resultCode) {
                    val data = result.data
                    if (data != null) {
                        // The extra is checked both with hasExtra and for a null parcel, so a
                        // wrong or missing location sends nothing.
                        if (data.hasExtra("shp.chosen.location.address")) {
                            val address: SearchAddress? = IntentCompat.getParcelableExtra(data, "shp.chosen.location.address", SearchAddress::class.java)
                            if (address != null) {

                                // getLatLngPosition and toHighPrecisionPosition are called twice,
                                // once for each coordinate.
                                val latLng = LatLng(
                                    address.getLatLngPosition().toHighPrecisionPosition().latitude,
                                    address.getLatLngPosition().toHighPrecisionPosition().longitude
                                )
                                // Formatted as latitude,longitude with Double.toString and no
                                // space. For example, 51.5 and -0.12 give "51.5,-0.12".
                                val latLngString = latLng.latitude.toString() + "," + latLng.longitude

                                val viewModel = activity.getViewModel()
                                // The message is sent from viewModelScope, so sending stops if the
                                // view model is cleared.
                                viewModel.viewModelScope.launch { viewModel.sendChatMessageTask(latLngString) }
                            }
                        }
                    }
                }
            }
        }
    }
}
