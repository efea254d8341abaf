/*
 * Shows the payment entry of an offer in the chat. bind fills the common avatar, date, seen state
 * and avatar click, sets a headline saying who paid, and shows the offer message only on the other
 * user's copy. It then hides all six voucher views and fills the item, postage and total prices.
 * For the current user it also fills buyer protection and shows a label and amount pair for each
 * price part that carries a discount. The nullable views may be absent from the layout, and each
 * use checks for that.
 */
package chat

import android.view.View
import android.widget.TextView
import app.resources.StringCallback
import app.resources.StringResources
import app.resources.ViewIds
import com.peldarex.android.core.common.entity.item.Offer

class OfferPaymentViewHolder(itemView: View, callbacks: StringCallback?) :
    BaseMessageViewHolder(itemView, callbacks) {

    @JvmField
    val detailText: TextView

    @JvmField
    val totalPrice: TextView

    @JvmField
    val itemPrice: TextView

    @JvmField
    val postagePrice: TextView

    /**
     * Nullable, like the views below, because findViewById returns null when the inflated layout
     * lacks the id. Each use checks for null.
     */
    @JvmField
    val buyerProtectionPrice: TextView?

    @JvmField
    val voucherItemText: TextView?

    @JvmField
    val voucherPostageText: TextView?

    @JvmField
    val voucherBuyerProtectionText: TextView?

    @JvmField
    val voucherItemPrice: TextView?

    @JvmField
    val voucherPostagePrice: TextView?

    @JvmField
    val voucherBuyerProtectionPrice: TextView?

    @JvmField
    val messageText: TextView?

    fun bind(offer: Offer, currentUser: Boolean) {
        userId = offer.userId
        loadAvatar(offer.userProfileImg)
        bindDate(offer.dateTime)
        bindSeenState(offer.wasSeen(), currentUser, offer.state)
        bindAvatarClick()
        detailText.text = if (currentUser) detailText.getContext().getString(StringResources.You_paid)
        else detailText.getContext().getString(StringResources.Other_paid, offer.userName)
        // Only the other user's payment shows the offer message.
        if (!currentUser) {
            val tv = messageText
            if (tv != null) {
                tv.text = offer.message
            }
        }
        // All voucher rows are hidden first, so a reused holder does not show discounts from an
        // earlier offer. The discount checks below re-show only the rows that apply.
        voucherItemText?.visibility = View.GONE
        voucherItemPrice?.visibility = View.GONE
        voucherPostageText?.visibility = View.GONE
        voucherPostagePrice?.visibility = View.GONE
        voucherBuyerProtectionText?.visibility = View.GONE
        voucherBuyerProtectionPrice?.visibility = View.GONE
        val priceInfo = offer.offer
        // With no price info, every price view keeps its previous text and the voucher rows stay
        // hidden.
        if (priceInfo != null) {
            val priceItem = priceInfo.item
            if (priceItem != null) {
                itemPrice.text = priceItem.formattedAmount
            }
            val priceShipping = priceInfo.shipping
            if (priceShipping != null) {
                postagePrice.text = priceShipping.formattedAmount
            }
            val priceTotal = priceInfo.total
            if (priceTotal != null) {
                totalPrice.text = priceTotal.formattedAmount
            }
            // Buyer protection and all discounts appear only on the current user's copy. For the
            // other user, the voucher rows stay hidden from the reset above.
            if (currentUser) {
                val priceBuyerProtection = priceInfo.buyerProtection
                if (priceBuyerProtection != null) {
                    val tv2 = buyerProtectionPrice
                    if (tv2 != null) {
                        tv2.text = priceBuyerProtection.formattedAmount
                    }
                }
                // Each price part is checked the same way: a non-null discount shows its label and
                // formatted amount. For example, an item discount fills voucherItemText and
                // voucherItemPrice and makes both visible.
                val priceItem = priceInfo.item
                if (priceItem != null) {
                    val priceDiscount = priceItem.discount
                    if (priceDiscount != null) {
                        val tv3 = voucherItemText
                        if (tv3 != null) {
                            tv3.visibility = View.VISIBLE
                        }
                        val tv4 = voucherItemText
                        if (tv4 != null) {
                            tv4.text = priceDiscount.label
                        }
                        val tv5 = voucherItemPrice
                        if (tv5 != null) {
                            tv5.visibility = View.VISIBLE
                        }
                        val tv6 = voucherItemPrice
                        if (tv6 != null) {
                            tv6.text = priceDiscount.formattedAmount
                        }
                    }
                }
                // A shipping price whose discount is null keeps both postage voucher views gone,
                // as set at the start of bind.
                val priceShipping = priceInfo.shipping
                if (priceShipping != null) {
                    val priceDiscount = priceShipping.discount
                    if (priceDiscount != null) {
                        val tv7 = voucherPostageText
                        if (tv7 != null) {
                            tv7.visibility = View.VISIBLE
                        }
                        val tv8 = voucherPostageText
                        if (tv8 != null) {
                            tv8.text = priceDiscount.label
                        }
                        val tv9 = voucherPostagePrice
                        if (tv9 != null) {
                            tv9.visibility = View.VISIBLE
                        }
                        val tv10 = voucherPostagePrice
                        if (tv10 != null) {
                            tv10.text = priceDiscount.formattedAmount
                        }
                    }
                }
                // The same rule applies to the buyer protection discount, which can still show
                // when buyerProtectionPrice is absent from the layout.
                val priceProtection = priceInfo.buyerProtection
                if (priceProtection != null) {
                    val priceDiscount = priceProtection.discount
                    if (priceDiscount != null) {
                        val tv11 = voucherBuyerProtectionText
                        if (tv11 != null) {
                            tv11.visibility = View.VISIBLE
                        }
                        val tv12 = voucherBuyerProtectionText
                        if (tv12 != null) {
                            tv12.text = priceDiscount.label
                        }
                        val tv13 = voucherBuyerProtectionPrice
                        if (tv13 != null) {
                            tv13.visibility = View.VISIBLE
                        }
                        val tv14 = voucherBuyerProtectionPrice
                        if (tv14 != null) {
                            tv14.text = priceDiscount.formattedAmount
                        }
                    }
                }
            }
        }
    }

    /**
     * Overrides the base property. As a lateinit, it throws UninitializedPropertyAccessException
     * if read before the first bind.
     */
    override lateinit var userId: String

    /**
     * Every view is looked up once. The nullable fields receive null for any id the inflated
     * layout does not contain.
     */
    init {
        detailText = itemView.findViewById(ViewIds.activity_detail_text)
        totalPrice = itemView.findViewById(ViewIds.totalPrice)
        itemPrice = itemView.findViewById(ViewIds.itemPrice)
        postagePrice = itemView.findViewById(ViewIds.postagePrice)
        buyerProtectionPrice = itemView.findViewById(ViewIds.buyerProtectionPrice)
        voucherItemText = itemView.findViewById(ViewIds.voucherItemText)
        voucherPostageText = itemView.findViewById(ViewIds.voucherPostageText)
        voucherBuyerProtectionText = itemView.findViewById(ViewIds.voucherBuyerProtectionText)
        voucherItemPrice = itemView.findViewById(ViewIds.voucherItemPrice)
        voucherPostagePrice = itemView.findViewById(ViewIds.voucherPostagePrice)
        voucherBuyerProtectionPrice = itemView.findViewById(ViewIds.voucherBuyerProtectionPrice)
        messageText = itemView.findViewById(ViewIds.messageText)
    }
}
