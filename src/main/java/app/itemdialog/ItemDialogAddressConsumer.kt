/*
 * RxJava consumer whose behaviour is fixed by the type passed at construction. Type 0 collapses
 * the delivery input container and shows its label instead. Any other type runs the accept-offer
 * flow on the hosting ItemDialogActivity. If the other user's latest offer needs an address
 * screen, it launches address input and returns. Otherwise it accepts the offer directly, passing
 * any counter offer, and hides the card.
 */
package app.itemdialog

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.activityresult.CounterOfferController
import app.ui.binding3.DeliveryViewsBinding
import app.utils.ContextUtils
import com.peldarex.android.core.common.entity.AddressUsage
import com.peldarex.android.core.common.entity.address.DialogAction
import com.peldarex.android.dialog.ItemDialogActivity
import io.reactivex.rxjava3.functions.Consumer
import android.widget.LinearLayout

class ItemDialogAddressConsumer(
  private val controller: CounterOfferController,
  private val type: Int,
) : Consumer<Unit> {
  override fun accept(u: Unit) {
    when (type) {
      0 -> {
        // These casts throw ClassCastException if the controller holds a different binding or view
        // types, so type 0 depends on this layout.
        val binding = controller.binding as DeliveryViewsBinding
        (binding.root as ConstraintLayout).visibility = View.GONE
        (binding.label as LinearLayout).visibility = View.VISIBLE
      }

      else -> {
        with((controller.activity as ItemDialogActivity)) {
          val extendedData = viewModel.item.latestOfferExtendedDataByOtherUser
          if (extendedData != null && extendedData.shouldShowAnyAddressScreen()) {
            // A missing id becomes an empty string rather than null.
            val idForAcceptOffer = viewModel.item.idForAcceptOffer.orEmpty()
            // Delivery is checked before collection, so when both are wanted only the delivery
            // screen opens. The early returns stop the direct accept below from running while an
            // address screen is open.
            if (extendedData.showDeliveryAddressScreen()) {
              val deliveryIntent = ContextUtils.createAddressInputIntent(
                this,
                getAddressForUsage(AddressUsage.DELIVERY),
                viewModel.currentItemId,
                viewModel.itemDetail.id,
                idForAcceptOffer,
                payPalChecked,
                DialogAction.ACCEPT_OFFER,
                extendedData.deliveryAddressFieldsList,
                viewModel.item.isOwnUserSeller,
              )
              loginLauncher.launch(deliveryIntent)
              return
            }
            // Reached only when delivery is not wanted. This path uses shippingLauncher rather
            // than loginLauncher.
            if (extendedData.showCollectionAddressScreen()) {
              val collectionIntent = ContextUtils.createAddressInputIntent(
                this,
                getAddressForUsage(AddressUsage.COLLECTION),
                viewModel.currentItemId,
                viewModel.itemDetail.id,
                idForAcceptOffer,
                payPalChecked,
                DialogAction.ACCEPT_OFFER,
                extendedData.collectionAddressFieldsList,
                viewModel.item.isOwnUserSeller,
              )
              shippingLauncher.launch(collectionIntent)
              return
            }
          }
          // Runs when there is no extended data or it asks for no address screen. If
          // counterOfferHolder is null, the counter offer argument is null too.
          viewModel.acceptOffer(
            null,
            null,
            counterOfferHolder?.counterOffer(),
            payPalChecked,
          )
          hidePayPalCard()
        }
      }
    }
  }
}
