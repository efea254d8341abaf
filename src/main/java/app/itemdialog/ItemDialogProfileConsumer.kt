/*
 * Consumer tied to a DoubleConfirmationViewHolder, whose activity supplies the view model and the
 * launchers. Type 0 opens the other user's profile through UserProfileProxyActivity. Any other
 * type drives the confirm-deal step. If the item state's confirm-dialog data asks for an address
 * screen, it opens address input and returns early. Otherwise it shows the confirm-deal dialog
 * with no addresses.
 */
package app.itemdialog

import android.content.Intent
import com.peldarex.android.core.common.entity.AddressUsage
import com.peldarex.android.core.common.entity.address.DialogAction
import com.peldarex.android.userprofile.UserProfileProxyActivity
import io.reactivex.rxjava3.functions.Consumer
import app.utils.ContextUtils

class ItemDialogProfileConsumer(
  private val host: DoubleConfirmationViewHolder,
  private val type: Int,
) :
    Consumer<Unit> {

    override fun accept(u: Unit) {
       when (type) {
            0 -> {
                val activity = host.activity
                val intent = Intent(activity, UserProfileProxyActivity::class.java)
                // The other user's id is passed under the key extraUserId.
                intent.putExtra(
                    "extraUserId",
                    activity.viewModel.item.otherUserId
                )
                activity.startActivity(intent)
            }

            else -> {
                val activity = host.activity
                // A null state gives null data, which skips both address screens and goes straight
                // to the confirm dialog.
                val extendedData =
                    if (activity.viewModel.item.state != null) {
                        activity.viewModel.item.state?.confirmDialogExtendedData
                    } else {
                        null
                    }
                if (extendedData != null && extendedData.shouldShowAnyAddressScreen()) {
                    // Collection is checked before delivery, the reverse of the accept-offer
                    // consumer, so when both are wanted only the collection screen opens. This
                    // flow uses DialogAction.CONFIRM_OFFER and the double-confirmation id instead
                    // of the accept-offer id.
                    if (extendedData.showCollectionAddressScreen()) {
                        val collectionIntent = ContextUtils.createAddressInputIntent(
                            activity,
                            activity.getAddressForUsage(AddressUsage.COLLECTION),
                            activity.viewModel.currentItemId,
                            activity.viewModel.itemDetail.id,
                            activity.viewModel.item.idForConfirmingDoubleConfirmation,
                            activity.payPalChecked,
                            DialogAction.CONFIRM_OFFER,
                            extendedData.collectionAddressFieldsList,
                            activity.viewModel.item.isOwnUserSeller
                        )
                        // Collection goes through addressLauncher and delivery through
                        // helpLauncher. Each launcher sends its result to the callback it was
                        // registered with.
                        activity.addressLauncher.launch(collectionIntent)
                        return
                    }
                    if (extendedData.showDeliveryAddressScreen()) {
                        val deliveryIntent =
                            ContextUtils.createAddressInputIntent(
                                activity,
                                activity.getAddressForUsage(AddressUsage.DELIVERY),
                                activity.viewModel.currentItemId,
                                activity.viewModel.itemDetail.id,
                                activity.viewModel.item.idForConfirmingDoubleConfirmation,
                                activity.payPalChecked,
                                DialogAction.CONFIRM_OFFER,
                                extendedData.deliveryAddressFieldsList,
                                activity.viewModel.item.isOwnUserSeller
                            )
                        activity.helpLauncher.launch(deliveryIntent)
                        return
                    }
                }
                // Reached when no address screen is needed. Both address arguments are null.
                activity.showConfirmDealDialog(null, null)
            }
        }
    }
}
