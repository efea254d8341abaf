/*
 * Binds an Offer into a chat row. The title, price, message visibility and price bubble background
 * depend on whether the offer was countered and whether it is the user's own. bind stores the
 * offer and its userId before loadAvatar, bindDate and bindAvatarClick run. PayPalOfferViewHolder
 * extends this class and calls bind before it adds its payment line.
 */
package app.itemdialog

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.resources.StringCallback
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.resources10.ViewIds
import app.util.CommonUtils
import app.compat.fromHtml
import chat.BaseMessageViewHolder
import com.peldarex.android.core.common.entity.item.Offer

open class OfferViewHolder(
    view: View,
    callbacks: StringCallback
) : BaseMessageViewHolder(view, callbacks) {
    private val titleText: TextView =
        view.findViewById<View>(ViewIds.activity_detail_text) as TextView
    private val messageText: TextView =
        view.findViewById<View>(ViewIds.activity_detail_comment) as TextView
    private val priceText: TextView =
        view.findViewById<View>(ViewIds.activity_detail_price) as TextView
    private val priceBackground: View = view.findViewById(ViewIds.priceBg)
    private lateinit var offer: Offer
    /**
     * Assigned from offer.userId in bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var userId: String
    private var countered: Boolean = false

    open fun bind(
        offer: Offer,
        isOwn: Boolean,
        countered: Boolean
    ) {
        this.countered = countered
        this.offer = offer
        userId = offer.userId
        loadAvatar(offer.userProfileImg)
        bindDate(offer.dateTime)
        val seen = offer.seen
        // The seen indicator is only updated for own offers; for other offers seenView keeps
        // whatever state it had.
        if (isOwn) {
            seenView?.let { CommonUtils.setVisibleOrGone(it, seen) }
        }
        bindAvatarClick()
        // Own offers use plain resource text. Offers from other users go through fromHtml, so
        // markup in the name and in the formatted price is rendered.
        if (this.countered) {
            if (isOwn) {
                titleText.text = context.getString(StringResources.You_countered_)
                // A null price passes through as null. A price such as "$12" stays unchanged
                // because its first character lies below U+0590.
                priceText.text = offer.formattedOffer.let {
                    // prices starting with a Hebrew or Arabic character get wrapped in direction marks
                    if (it?.isNotEmpty() == true && it[0] >= '\u0590' && it[0] < '\u0700') {
                         "\u200E\u200F$it\u200E"
                    } else {
                        it
                    }
                }
            } else {
                titleText.text = fromHtml(context.getString(StringResources.Countered_, offer.userName))
                priceText.text = fromHtml(offer.formattedOffer)
            }
        } else {
            if(isOwn) {
                titleText.text = context.getString(StringResources.you_made_an_offer)
                priceText.text = offer.formattedOffer.let {
                    // prices starting with a Hebrew or Arabic character get wrapped in direction marks
                    if (it?.isNotEmpty() == true && it[0] >= '\u0590' && it[0] < '\u0700') {
                        "\u200E\u200F$it\u200E"
                    } else {
                        it
                    }
                }
            } else {
                titleText.text = fromHtml(context.getString(StringResources.username_made_an_offer, offer.userName))
                priceText.text = fromHtml(offer.formattedOffer)
            }
        }

        // The message view is hidden when the message is empty, and its text is set either way.
        val showMessage = offer.message.isNotEmpty()
        CommonUtils.setVisibleOrGone(messageText, showMessage)
        messageText.text = offer.message
        // Rounded bubble variants are used when no message sits below the price. An own offer with
        // an empty message gets chat_payment_status_bubble_content_own_rounded; with a message it
        // gets the plain own variant.
        @DrawableRes val drawableRes = when {
            offer.message.isEmpty() && isOwn -> {
                DrawableResources.chat_payment_status_bubble_content_own_rounded
            }
            offer.message.isEmpty() && !isOwn -> {
                DrawableResources.chat_payment_status_bubble_content_other_rounded
            }
            isOwn -> {
                DrawableResources.chat_payment_status_bubble_content_own
            }
            else -> {
                DrawableResources.chat_payment_status_bubble_content_other
            }
        }
        priceBackground.setBackgroundResource(drawableRes)
    }
}
