/*
 * Consumer that undoes the address consumer's type 0 and otherwise opens counter-offer entry. Type
 * 0 swaps the label for the input container, focuses its edit text, asks for the soft keyboard and
 * recolours the amount. Any other type does one of two things. If the own user is the seller and
 * the double confirmation limit is reached, it shows a blocking alert. Otherwise it marks the
 * offer as no longer acceptable and refreshes the activity's bottom bar, inputs and scroll
 * position.
 */
package app.itemdialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources10.ColorResources
import app.resources10.StringResources
import app.ui.binding3.DeliveryViewsBinding
import app.activityresult.CounterOfferController
import app.compat.ViewUtils2.setTextColorRes as applyTextColor
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.dialog.ItemDialogActivity
import io.reactivex.rxjava3.functions.Consumer

class ItemDialogInputConsumer(
  private val controller: CounterOfferController,
  private val type: Int,
) : Consumer<Unit> {
  override fun accept(u: Unit) {
    when (type) {
      0 -> {
        val binding = controller.binding as DeliveryViewsBinding
        (binding.label as LinearLayout).visibility = View.GONE
        (binding.root as ConstraintLayout).visibility = View.VISIBLE

        val editText: View = binding.bottom as TextInputEditText
        // The keyboard is requested only when the edit text actually took focus.
        if (editText.requestFocus()) {
          val inputManager = (controller.context as Context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }

        // The with block only returns binding.amount and makes no use of the activity receiver.
        val amount = with((controller.activity as ItemDialogActivity)) {
          binding.amount
        }
        applyTextColor(amount, ColorResources.dark_green_200)
      }

      else -> {
        val activity = controller.activity as ItemDialogActivity
        if (activity.viewModel.item.isOwnUserSeller && activity.viewModel.item.isDoubleConfirmationLimitReached) {
          MaterialAlertDialogBuilder(activity)
            .setTitle(StringResources.Attention)
            .setMessage(StringResources.item_detail_counter_offer_blocker_dialog_description)
            .setPositiveButton(StringResources.OK, null)
            .show()
        } else {
          // Has no effect when state is null. It is set before updateBottomBar runs, so that call
          // sees the new value.
          activity.viewModel.item.state?.canAcceptOffer = false
          // Only when a card holder exists, it flags the card as shown and saves the current
          // payPalChecked value in paypalCardPrevValue.
          if (activity.paypalCardHolder != null) {
            activity.paypalCardShown = true
            activity.paypalCardPrevValue = activity.payPalChecked
          }
          activity.updateBottomBar()
          activity.restoreInputs()
          activity.scrollToBottom()
        }
      }
    }
  }
}
