/*
 * Wraps one entry of a dialog together with two integer codes: `type` says what kind of entry it
 * is, and `viewType` says how it is displayed. The entry itself is `data`. Parceling writes
 * `type`, then `viewType`, then `data`, and `CREATOR` reads them back in that same order. Changing
 * the order on only one side will corrupt every restored item.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

/**
 * The payload must be `Parcelable` so that `writeToParcel` can write it, and it must also
 * implement `SeenState` and `UserActivity`.
 */
data class DialogItem<T>(
    val type: Int,
    val viewType: Int,
    val data: T
) : Parcelable where T : Parcelable, T : SeenState, T : UserActivity {

    companion object {

        /**
         * The `TYPE_` codes run from 1 to 17 and the `VIEW_TYPE_` codes from 1 to 41. Both series
         * start at 1, so the same Int means different things in `type` and in `viewType`.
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
         * Many view types come in `_OWN`/`_OTHER` pairs, so a single `type` such as `TYPE_OFFER`
         * can be shown through more than one view type.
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
        const val VIEW_TYPE_DOUBLE_CONFIRMATION = 11
        const val VIEW_TYPE_DEAL_SUCCESSFUL = 12
        const val VIEW_TYPE_DEAL_CANCELLED_DIALOG = 13
        const val VIEW_TYPE_CONFIRMED_OFFER_OWN = 14
        const val VIEW_TYPE_CONFIRMED_OFFER_OTHER = 15
        const val VIEW_TYPE_CHAT_MESSAGE_OWN_LOCATION = 16
        const val VIEW_TYPE_CHAT_MESSAGE_OTHER_LOCATION = 17
        const val VIEW_TYPE_CHAT_MESSAGE_OTHER_IMAGE = 18
        const val VIEW_TYPE_CHAT_MESSAGE_OWN_IMAGE = 19
        const val VIEW_TYPE_PP_PAYMENT_STATUS_OWN = 20
        const val VIEW_TYPE_PP_PAYMENT_STATUS_OTHER = 21
        const val VIEW_TYPE_MARK_SOLD_OWN = 22
        const val VIEW_TYPE_MARK_SOLD_OTHER = 23
        const val VIEW_TYPE_OFFER_PAYPAL_OWN = 24
        const val VIEW_TYPE_OFFER_PAYPAL_OTHER = 25
        const val VIEW_TYPE_ACCEPTED_OFFER_PAYPAL_OWN = 26
        const val VIEW_TYPE_ACCEPTED_OFFER_PAYPAL_OTHER = 27
        const val VIEW_TYPE_OFFER_SHIPPING_OWN = 28
        const val VIEW_TYPE_OFFER_SHIPPING_OTHER = 29
        const val VIEW_TYPE_SHIPMENT_STATUS_OWN = 30
        const val VIEW_TYPE_SHIPMENT_STATUS_OTHER = 31
        const val VIEW_TYPE_SUMMARY_INFO = 32
        const val VIEW_TYPE_EMPTY_INFO = 33
        const val VIEW_TYPE_CHAT_MESSAGE_OTHER_TEXT_IMAGE = 34
        const val VIEW_TYPE_CHAT_MESSAGE_OWN_TEXT_IMAGE = 35
        const val VIEW_TYPE_POSTAGE_OFFER_OWN = 36
        const val VIEW_TYPE_POSTAGE_OFFER_OTHER = 37
        const val VIEW_TYPE_PAYMENT_SUMMARY_OWN = 38
        const val VIEW_TYPE_PAYMENT_SUMMARY_OTHER = 39
        const val VIEW_TYPE_CANCELLATION_OWN = 40
        const val VIEW_TYPE_CANCELLATION_OTHER = 41

        @JvmField
        val CREATOR: Parcelable.Creator<DialogItem<*>> = object : Parcelable.Creator<DialogItem<*>> {
            override fun newArray(size: Int): Array<DialogItem<*>?> {
                return arrayOfNulls(size)
            }

            // The payload is read with `DialogItem`'s class loader. `!!` throws a
            // NullPointerException if the parcel holds null in the payload slot.
            override fun createFromParcel(source: Parcel): DialogItem<*> {
                return DialogItem(
                    source.readInt(),
                    source.readInt(),
                    source.readParcelable(DialogItem::class.java.classLoader)!!
                )
            }
        }
    }

    /**
     * Returns 0 because none of the fields carries a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt(viewType)
        // The payload is written last, with the caller's flags passed through, to match the read
        // order in `CREATOR`.
        dest.writeParcelable(data, flags)
    }
}
