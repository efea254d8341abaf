/*
 * Turns a list of dialog items into RecyclerView rows for a chat screen. Each entry's viewType
 * picks the layout and holder class built in onCreateViewHolder, while its separate type field
 * picks how onBindViewHolder fills that holder, passing whether the entry belongs to
 * currentUserId. The callbacks given to the constructor are handed to holders on creation, with
 * the avatar callback going only to rows from the other person. onViewRecycled clears the map of
 * map-showing holders before they are reused.
 */
package app.resources

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chat.AcceptedOfferViewHolder
import chat.AttachmentViewHolder
import chat.AttachmentsViewHolder
import chat.CancelledDealViewHolder
import chat.CommentImageViewHolder
import chat.CommentMapViewHolder
import chat.ListedHeaderViewHolder
import chat.LocationViewHolder
import chat.MessageViewHolder
import chat.OfferDetailViewHolder
import chat.OfferPaymentViewHolder
import chat.PaymentEmptyViewHolder
import chat.SentTextViewHolder
import chat.SummaryViewHolder
import chat.SwitchableViewHolder
import com.peldarex.android.core.common.entity.item.AcceptedOffer
import com.peldarex.android.core.common.entity.item.ChatMessage
import com.peldarex.android.core.common.entity.item.DialogItem
import com.peldarex.android.core.common.entity.item.EmptyInfo
import com.peldarex.android.core.common.entity.item.ListInfo
import com.peldarex.android.core.common.entity.item.Offer
import com.peldarex.android.core.common.entity.item.SummaryInfo

class DialogAdapter(context: Context, val userAvatarClickCallback: ChatDialogCallbacks, val retryClickCallback: ActivityRef, val onImageMessageClickListener: ChatMessageViewListener, val onLinkResolver: DialogActionHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), RecyclerView.RecyclerListener {
    /**
     * Every entry must be a DialogItem: getItemViewType and onBindViewHolder cast each one, and
     * the cast in getItemViewType is not inside a try, so a null or other object there throws.
     */
    var items = ArrayList<Any?>()
    /**
     * Compared with each entry's userId to decide the own flag passed to holders; while it is
     * null, an entry with a non-null userId is treated as coming from the other person.
     */
    var currentUserId: String? = null
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the entry's viewType, not its type; this number is the code onCreateViewHolder
     * switches on, e.g. 9 gives the own text message holder.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as DialogItem<*>).viewType
    }

    /**
     * Each holder that shows a map gets clear() called on that map when it is set, so a reused
     * holder does not keep what the previous row drew; the four checks are separate ifs rather
     * than else branches.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is LocationViewHolder) {
            val googleMap = holder.map
            if (googleMap != null) {
                googleMap.clear()
            }
        }
        if (holder is AttachmentViewHolder) {
            val googleMap = holder.map
            if (googleMap != null) {
                googleMap.clear()
            }
        }
        if (holder is AttachmentsViewHolder) {
            val googleMap = holder.map
            if (googleMap != null) {
                googleMap.clear()
            }
        }
        if (holder is CommentMapViewHolder) {
            val googleMap = holder.googleMap
            if (googleMap != null) {
                googleMap.clear()
            }
        }
    }

    /**
     * Switches on item.type, a different code from the viewType used to create the holder, and
     * casts the holder with as?, so when the holder class does not match what the type expects,
     * nothing is bound. Types without a branch also bind nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val item = items[position] as DialogItem<*>
            when (item.type) {
                1 -> {
                    val headerViewHolder = holder as? ListedHeaderViewHolder
                    if (headerViewHolder != null) {
                        // Casts item.data to the payload class this type carries; a mismatch
                        // throws and is caught below.
                        val info = item.data as ListInfo
                        // Fills the header with the other user's name through a format string
                        // resource.
                        headerViewHolder.headerText.setText(headerViewHolder.headerText.getContext().getString(StringResources.You_are_chatting_to, *arrayOf<String?>(info.otherUserName)))
                    }
                }
                3 -> {
                    val message = item.data as ChatMessage
                    val sentTextViewHolder = holder as? MessageViewHolder
                    // The second argument is true when the sender equals currentUserId; e.g.
                    // userId "u1" with currentUserId "u1" gives true, while a null currentUserId
                    // gives false.
                    sentTextViewHolder?.bind(message, message.userId == currentUserId)
                }
                5 -> {
                    val offer = item.data as Offer
                    val offerDetailViewHolder = holder as? OfferDetailViewHolder
                    offerDetailViewHolder?.bind(offer, offer.userId == currentUserId)
                }
                8 -> {
                    val acceptedOffer = item.data as AcceptedOffer
                    val acceptedOfferViewHolder = holder as? AcceptedOfferViewHolder
                    acceptedOfferViewHolder?.bind(acceptedOffer, acceptedOffer.userId == currentUserId)
                }
                14 -> {
                    val summaryViewHolder = holder as? SummaryViewHolder
                    if (summaryViewHolder != null) {
                        summaryViewHolder.bindSummary(item.data as SummaryInfo)
                    }
                }
                15 -> {
                    val paymentEmptyViewHolder = holder as? PaymentEmptyViewHolder
                    if (paymentEmptyViewHolder != null) {
                        // Formats the empty-state text with the other user's name from the
                        // EmptyInfo payload.
                        paymentEmptyViewHolder.binding.messageText.setText(paymentEmptyViewHolder.itemView.context.getString(StringResources.no_messages_between_you_and_other_person_yet, *arrayOf<String?>((item.data as EmptyInfo).otherUserName)))
                    }
                }
                16 -> {
                    val offer2 = item.data as Offer
                    val offerPaymentViewHolder = holder as? OfferPaymentViewHolder
                    offerPaymentViewHolder?.bind(offer2, offer2.userId == currentUserId)
                }
                17 -> {
                    val message2 = item.data as ChatMessage
                    val cancelledDealViewHolder = holder as? CancelledDealViewHolder
                    cancelledDealViewHolder?.bind(message2, message2.userId == currentUserId)
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Any failure while binding, such as a wrong payload cast, is only printed, so the row
            // keeps whatever the holder showed before.
            e.printStackTrace()
        }
    }

    /**
     * Inflates with the parent so its layout params apply, but without attaching, since
     * RecyclerView adds the view itself.
     */
    fun inflateView(i: Int, viewGroup: ViewGroup): View {
        return inflater.inflate(i, viewGroup, false)
    }

    /**
     * Own and other layouts come in pairs: the own variant gets null for the avatar callback and
     * the other variant gets userAvatarClickCallback. Any unlisted code falls back to an own text
     * message with no avatar or retry callback.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when (i) {
            1 -> return ListedHeaderViewHolder(inflateView(LayoutIds.dialog_view_dialog_listed_header, viewGroup))
            5 -> return AcceptedOfferViewHolder(inflateView(LayoutIds.dialog_view_own_chatmessage_accepted_offer, viewGroup), null)
            6 -> return AcceptedOfferViewHolder(inflateView(LayoutIds.dialog_view_other_chatmessage_accepted_offer, viewGroup), userAvatarClickCallback)
            // Only own text messages get retryClickCallback; the other-person variant below passes
            // null there.
            9 -> return SentTextViewHolder(inflateView(LayoutIds.dialog_view_own_chatmessage, viewGroup), null, retryClickCallback, onLinkResolver)
            10 -> return SentTextViewHolder(inflateView(LayoutIds.dialog_view_other_chatmessage, viewGroup), userAvatarClickCallback, null, onLinkResolver)
            13 -> return LocationViewHolder(inflateView(LayoutIds.dialog_view_own_chatmessage_location, viewGroup), null)
            14 -> return LocationViewHolder(inflateView(LayoutIds.dialog_view_other_chatmessage_location, viewGroup), userAvatarClickCallback)
            // Unlike the other pairs, the lower code 15 is the other person's image layout and 16
            // is the own one.
            15 -> return SwitchableViewHolder(inflateView(LayoutIds.dialog_view_other_chatmessage_image, viewGroup), userAvatarClickCallback, onImageMessageClickListener)
            16 -> return SwitchableViewHolder(inflateView(LayoutIds.dialog_view_own_chatmessage_image, viewGroup), null, onImageMessageClickListener)
            29 -> return CommentImageViewHolder(inflateView(LayoutIds.dialog_view_own_chatmessage_text_image, viewGroup), null, onImageMessageClickListener, onLinkResolver)
            30 -> return CommentImageViewHolder(inflateView(LayoutIds.dialog_view_other_chatmessage_text_image, viewGroup), userAvatarClickCallback, onImageMessageClickListener, onLinkResolver)
            31 -> return CommentMapViewHolder(inflateView(LayoutIds.dialog_view_own_chatmessage_text_location, viewGroup), null, onLinkResolver)
            32 -> return CommentMapViewHolder(inflateView(LayoutIds.dialog_view_other_chatmessage_text_location, viewGroup), userAvatarClickCallback, onLinkResolver)
            33 -> return OfferDetailViewHolder(inflateView(LayoutIds.dialog_view_own_postage_offer, viewGroup), null)
            34 -> return OfferDetailViewHolder(inflateView(LayoutIds.dialog_view_other_postage_offer, viewGroup), userAvatarClickCallback)
            35 -> return OfferPaymentViewHolder(inflateView(LayoutIds.dialog_view_own_payment_summary, viewGroup), null)
            36 -> return OfferPaymentViewHolder(inflateView(LayoutIds.dialog_view_other_payment_summary, viewGroup), userAvatarClickCallback)
            // Cancelled deals reuse the plain own and other chat message layouts with a different
            // holder class.
            37 -> return CancelledDealViewHolder(inflateView(LayoutIds.dialog_view_own_chatmessage, viewGroup), null)
            38 -> return CancelledDealViewHolder(inflateView(LayoutIds.dialog_view_other_chatmessage, viewGroup), userAvatarClickCallback)
            39 -> return AttachmentsViewHolder(inflateView(LayoutIds.dialog_view_own_chatmessage_attachments, viewGroup), null, onImageMessageClickListener, onLinkResolver)
            40 -> return AttachmentsViewHolder(inflateView(LayoutIds.dialog_view_other_chatmessage_attachments, viewGroup), userAvatarClickCallback, onImageMessageClickListener, onLinkResolver)
            41 -> return AttachmentViewHolder(inflateView(LayoutIds.dialog_view_own_attachments, viewGroup), null, onImageMessageClickListener)
            42 -> return AttachmentViewHolder(inflateView(LayoutIds.dialog_view_other_attachments, viewGroup), userAvatarClickCallback, onImageMessageClickListener)
            46 -> return SummaryViewHolder(inflateView(LayoutIds.dialog_payment_summary_header, viewGroup))
            47 -> return PaymentEmptyViewHolder(inflateView(LayoutIds.dialog_payment_empty_view, viewGroup))
            else -> return SentTextViewHolder(inflateView(LayoutIds.dialog_view_own_chatmessage, viewGroup), null, null, onLinkResolver)
        }
    }
}
