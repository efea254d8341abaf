/*
 * Shows an offer entry in the chat. bind fills the common avatar, date, seen state and avatar
 * click, then the sender label and the offer message. When the offer has price data, it also fills
 * the item price and a delivery line.
 */
package chat

import android.view.View
import android.widget.TextView
import app.resources.StringCallback
import app.resources.StringResources
import app.resources.ViewIds
import com.peldarex.android.core.common.entity.item.Offer

class OfferDetailViewHolder(itemView: View, callbacks: StringCallback?) : BaseMessageViewHolder(itemView, callbacks) {

    @JvmField
    val detailText: TextView

    @JvmField
    val messageText: TextView

    @JvmField
    val priceText: TextView

    @JvmField
    val postageText: TextView

    fun bind(chatMessage: Offer, currentUser: Boolean) {
        userId = chatMessage.userId
        loadAvatar(chatMessage.userProfileImg)
        bindDate(chatMessage.dateTime)
        bindSeenState(chatMessage.wasSeen(), currentUser, chatMessage.state)
        bindAvatarClick()
        // The current user sees a localized "You" label, and others see the sender's name.
        detailText.text = if (currentUser) detailText.getContext().getString(StringResources.You)
        else chatMessage.userName
        messageText.text = chatMessage.message
        val priceInfo = chatMessage.offer
        if (priceInfo != null) {
            // A missing item or shipping part leaves the view's earlier text in place on a reused
            // holder.
            priceInfo.item?.let {
                priceText.text = it.formattedAmount
            }
            // Delivery shows as a priced line only for an amount above zero. Zero or a negative
            // amount reads as included; for example, amount 0 gives the delivery_included text.
            priceInfo.shipping?.let {
                val shippingValue = it.amount.toDouble()
                postageText.text = if (shippingValue > 0.0) {
                    postageText.getContext().getString(StringResources.price_for_delivery, it.formattedAmount)
                } else {
                    postageText.getContext().getString(StringResources.delivery_included)
                }
            }
        }
    }

    override lateinit var userId: String

    init {
        detailText = itemView.findViewById(ViewIds.activity_detail_text)
        messageText = itemView.findViewById(ViewIds.activity_message)
        priceText = itemView.findViewById(ViewIds.activity_detail_price)
        postageText = itemView.findViewById(ViewIds.activity_detail_postage)
    }
}
