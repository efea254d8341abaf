/*
 * Handles clicks in the make-offer dialog, and kind chooses the action. Kind 0 validates the price
 * field, builds a CachedMakeOffer from the price, message and PayPal choice, and stores it on the
 * activity. It then sends the offer through the view model and, when the user is not the seller,
 * tracks a make_offer event. Any other kind opens PostcodeInputActivity for the current item
 * through the activity's makeOfferLauncher, with custom enter and exit animations.
 */
package app.itemdialog

import app.helpers.analyticsTracker
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.app.ActivityOptionsCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.dialog.CachedMakeOffer
import com.peldarex.android.dialog.PostcodeInputActivity
import com.peldarex.android.dialog.viewholder.RequestPayPalView
import app.analytics.TrackingEvent
import app.compat.ViewUtils
import db.isTrue
import io.reactivex.rxjava3.functions.Consumer
import app.resources10.AnimationResIds
import app.resources10.StringResources
import app.subjects.SubjectType as TrackerType

class OfferClickConsumer(
        val view: View,
        val holder: MakeOfferDialogPresenter,
        val kind: Int): Consumer<Unit> {

    override fun accept(it: Unit) {
        when (kind) {
            0 -> {
                val binding = holder.binding

                val editPrice = binding.iconView as EditText
                val priceText = editPrice.text
                // A price is required only while the price field is shown; a hidden field counts
                // as filled.
                val hasPrice = priceText.isNotEmpty() || !editPrice.isShown

                val textInputLayout = binding.inputLayout as TextInputLayout

                if (!hasPrice) {
                    // The error goes on the EditText itself. On the success path, the layout's own
                    // error is turned off.
                    editPrice.error = holder.context.getString(StringResources.error_priceoffer_setprice)
                } else {
                    (binding.secondaryInputLayout as ShparkleButton).isEnabled = false

                    textInputLayout.isErrorEnabled = false

                    val v = binding.actionIcon as RequestPayPalView
                    val v2 = v.visibility

                    // null means no PayPal choice, because the request card is hidden. Otherwise
                    // the checkmark's selected state is the choice.
                    val usePayPal = if (v2 == View.GONE) { null } else { v.binding.checkmark.isSelected }

                    val dealPrice: Double
                    val item = holder.item

                    // A fixed-price item always offers its listed price, whatever text was typed.
                    if (item?.hasFixedPrice().isTrue()) {
                        dealPrice = ViewUtils.unboxDouble(item?.price)
                    } else {
                        val enteredPrice: String? = editPrice.text.toString()
                        dealPrice = if (enteredPrice != null) {
                            try {
                                // Commas become dots, so "12,50" parses to 12.5. Text that still
                                // fails to parse, such as "1,234,50", becomes 0.0 instead of
                                // aborting the offer.
                                enteredPrice.trim().replace(',', '.').toDouble()
                            } catch (e: NumberFormatException) {
                                0.0
                            }
                        } else {
                            -1.0
                        }
                    }

                    val message = (binding.inputField as TextInputEditText).text.toString()

                    holder.activity.let {
                        // The PayPal flag comes from the activity's getPayPalChecked when
                        // currentItemId equals the item's sellerUserId. Otherwise it comes from
                        // the card choice above.
                        val cachedMakeOffer = CachedMakeOffer(
                                dealPrice,
                                message,
                                if (it.viewModel.currentItemId == it.viewModel.currentItem.sellerUserId) { it.getPayPalChecked() } else { usePayPal },
                                null
                        )

                        // The offer is stored on the activity before makeOffer is called, so it is
                        // already set when the request is made.
                        it.cachedMakeOffer = cachedMakeOffer

                        // A missing request_id or source lead property is sent as an empty string.
                        it.viewModel.makeOffer(cachedMakeOffer,
                                it.leadShubiProps.properties["request_id"] as String? ?: "",
                                it.leadShubiProps.properties["source"] as String? ?: "")
                        it.hidePayPalCard()

                        // Tracking runs only when the logged-in user is not the item's seller.
                        if (!it.viewModel.item.isOwnUserSeller) {
                            val viewModel = it.viewModel
                            val shubiProps = it.leadShubiProps
                            val map = hashMapOf<String, Any?>(
                                    Pair("item_id", viewModel.item.itemId),
                                    Pair("tracking_id", viewModel.trackingId.id),
                                    Pair("user_type", if (viewModel.currentItem.isUserSeller(viewModel.currentItemId)) "seller" else "buyer"),
                                    Pair("price", dealPrice.toString()),
                                    Pair("ag_id", viewModel.item.id))
                            // Lead properties are added last, so any property with the same key,
                            // such as price, replaces the value set above.
                            map.putAll(shubiProps.properties)
                            val event = TrackingEvent("make_offer", map, arrayOf(TrackerType.SHUBI), false)
                            // No event is sent when analyticsTracker is null.
                            analyticsTracker?.track(event)
                        }
                    }
                }
            }

            else -> {
                holder.activity.let {
                    val options = ActivityOptionsCompat.makeCustomAnimation(it,
                            AnimationResIds.decelerated_slide_up, AnimationResIds.no_move_animation)
                    // The current item's id travels to the postcode screen in the "extra-item-id"
                    // extra.
                    val itemId = it.viewModel.currentItem.id

                    Intent(it, PostcodeInputActivity::class.java).apply {
                        putExtra("extra-item-id", itemId)
                        it.makeOfferLauncher.launch(this, options)
                    }
                }
            }
        }
    }
}
