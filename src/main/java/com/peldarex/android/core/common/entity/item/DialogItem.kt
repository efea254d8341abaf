/*
 * Wraps a payload with two integer codes, a content kind (`type`) and a layout code (`viewType`),
 * and makes the whole thing Parcelable. `writeToParcel` writes `type`, then `viewType`, then
 * `data`. `CREATOR` reads them back in that same order to rebuild the item. The companion holds
 * the numeric codes the two fields are compared against.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

/**
 * The payload must be Parcelable, SeenState and UserActivity at once. Nothing here checks that
 * `type` or `viewType` holds one of the companion constants.
 */
data class DialogItem<T>(
    val type: Int,
    val viewType: Int,
    val data: T
) : Parcelable where T : Parcelable, T : SeenState, T : UserActivity {

    override fun describeContents(): Int = 0

    /**
     * Both leading fields are plain ints, so changing the write order here without changing
     * `createFromParcel` would swap `type` and `viewType` silently rather than fail.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt(viewType)
        // `writeParcelable` also records the payload's class name, which the reading side needs to
        // find the payload's own creator.
        dest.writeParcelable(data, flags)
    }

    companion object {
        /**
         * `TYPE_` codes and `VIEW_TYPE_` codes are separate number spaces that only sometimes line
         * up. For example, both INFO codes are 2, but 3 is `TYPE_CHAT_MESSAGE` and also
         * `VIEW_TYPE_OFFER_OWN`.
         */
        const val TYPE_LISTING_INFO = 1
        const val TYPE_INFO = 2
        const val TYPE_CHAT_MESSAGE = 3
        const val TYPE_DOUBLE_CONFIRMATION = 4
        const val TYPE_OFFER = 5
        const val TYPE_DEAL_SUCCESSFUL = 6
        const val TYPE_DEAL_CANCELLED_DIALOG_ITEM = 7
        const val TYPE_ACCEPTED_OFFER = 8
        const val TYPE_DEAL_CANCELLED = 9
        const val TYPE_CONFIRMED_OFFER = 10
        const val TYPE_PP_PAYMENT_STATUS = 11
        const val TYPE_MARK_SOLD = 12
        const val TYPE_SHIPMENT_STATUS = 13
        const val TYPE_SUMMARY_INFO = 14
        const val TYPE_EMPTY_INFO = 15
        const val TYPE_PAYMENT = 16
        const val TYPE_CANCELLATION = 17

        /**
         * Most content kinds split into an OWN/OTHER pair, such as offers at 3 and 4. Some kinds,
         * such as double confirmation at 43, have a single layout.
         */
        const val VIEW_TYPE_LISTING_INFO = 1
        const val VIEW_TYPE_INFO = 2
        const val VIEW_TYPE_OFFER_OWN = 3
        const val VIEW_TYPE_OFFER_OTHER = 4
        const val VIEW_TYPE_ACCEPTED_OFFER_OWN = 5
        const val VIEW_TYPE_ACCEPTED_OFFER_OTHER = 6
        const val VIEW_TYPE_DEAL_CANCELLED_OWN = 7
        const val VIEW_TYPE_DEAL_CANCELLED_OTHER = 8
        const val VIEW_TYPE_CHAT_MESSAGE_OWN = 9
        const val VIEW_TYPE_CHAT_MESSAGE_OTHER = 10
        const val VIEW_TYPE_CONFIRMED_OFFER_OWN = 11
        const val VIEW_TYPE_CONFIRMED_OFFER_OTHER = 12
        const val VIEW_TYPE_CHAT_MESSAGE_OWN_LOCATION = 13
        const val VIEW_TYPE_CHAT_MESSAGE_OTHER_LOCATION = 14
        const val VIEW_TYPE_CHAT_MESSAGE_OTHER_IMAGE = 15
        const val VIEW_TYPE_CHAT_MESSAGE_OWN_IMAGE = 16
        const val VIEW_TYPE_PP_PAYMENT_STATUS_OWN = 17
        const val VIEW_TYPE_PP_PAYMENT_STATUS_OTHER = 18
        const val VIEW_TYPE_MARK_SOLD_OWN = 19
        const val VIEW_TYPE_MARK_SOLD_OTHER = 20
        const val VIEW_TYPE_OFFER_PAYPAL_OWN = 21
        const val VIEW_TYPE_OFFER_PAYPAL_OTHER = 22
        const val VIEW_TYPE_ACCEPTED_OFFER_PAYPAL_OWN = 23
        const val VIEW_TYPE_ACCEPTED_OFFER_PAYPAL_OTHER = 24
        const val VIEW_TYPE_OFFER_SHIPPING_OWN = 25
        const val VIEW_TYPE_OFFER_SHIPPING_OTHER = 26
        const val VIEW_TYPE_SHIPMENT_STATUS_OWN = 27
        const val VIEW_TYPE_SHIPMENT_STATUS_OTHER = 28
        const val VIEW_TYPE_CHAT_MESSAGE_OWN_TEXT_IMAGE = 29
        const val VIEW_TYPE_CHAT_MESSAGE_OTHER_TEXT_IMAGE = 30
        const val VIEW_TYPE_CHAT_MESSAGE_OWN_TEXT_LOCATION = 31
        const val VIEW_TYPE_CHAT_MESSAGE_OTHER_TEXT_LOCATION = 32
        const val VIEW_TYPE_POSTAGE_OFFER_OWN = 33
        const val VIEW_TYPE_POSTAGE_OFFER_OTHER = 34
        const val VIEW_TYPE_PAYMENT_SUMMARY_OWN = 35
        const val VIEW_TYPE_PAYMENT_SUMMARY_OTHER = 36
        const val VIEW_TYPE_CANCELLATION_OWN = 37
        const val VIEW_TYPE_CANCELLATION_OTHER = 38
        const val VIEW_TYPE_ATTACHMENTS_WITH_TEXT_OWN = 39
        const val VIEW_TYPE_ATTACHMENTS_WITH_TEXT_OTHER = 40
        const val VIEW_TYPE_ATTACHMENTS_WITHOUT_TEXT_OWN = 41
        const val VIEW_TYPE_ATTACHMENTS_WITHOUT_TEXT_OTHER = 42
        const val VIEW_TYPE_DOUBLE_CONFIRMATION = 43
        const val VIEW_TYPE_DEAL_SUCCESSFUL = 44
        const val VIEW_TYPE_DEAL_CANCELLED_DIALOG = 45
        const val VIEW_TYPE_SUMMARY_INFO = 46
        const val VIEW_TYPE_EMPTY_INFO = 47

        @JvmField
        val CREATOR: Parcelable.Creator<DialogItem<*>> =
            object : Parcelable.Creator<DialogItem<*>> {
                override fun createFromParcel(parcel: Parcel): DialogItem<*> {
                    return DialogItem(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readParcelable(DialogItem::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<DialogItem<*>?> {
                    return arrayOfNulls(size)
                }
            }

    }
}
