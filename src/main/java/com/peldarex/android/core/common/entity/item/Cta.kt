/*
 * Cta holds one call-to-action's nullable fields and carries them across a Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order: six strings, then the
 * optional icon. The companion also keeps the string constants for activities and styles.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.image.ImageAssetDTO

data class Cta(
    val activityId: String?,
    val iconId: String?,
    val style: String?,
    val text: String?,
    val email: String?,
    val phoneNumber: String?,
    val icon: ImageAssetDTO?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityId)
        parcel.writeString(iconId)
        parcel.writeString(style)
        parcel.writeString(text)
        parcel.writeString(email)
        parcel.writeString(phoneNumber)
        // The nullable icon is preceded by a presence flag, 0 when absent and 1 when present.
        // createFromParcel reads this flag before deciding whether to read any icon data, so the
        // flag must stay directly ahead of the icon's own fields.
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * These are plain string values kept beside activityId and style. Nothing in this class
         * checks the fields against them.
         */
        const val OPEN_DIALOG_ACTIVITY = "open_dialog"

        const val MAKE_POSTAGE_OFFER = "make_postage_offer"

        const val PHONE_CALL_ACTIVITY = "phone_call"
        const val SEND_EMAIL_ACTIVITY = "send_email"

        const val BUY_NOW_ACTIVITY = "buy_now"
        const val ASK_QUESTION_ACTIVITY = "ask_question"

        const val DIAL_NUMBER_ACTIVITY = "dial_number"

        const val OPEN_BARGAINING_SHEET = "open_bargaining_sheet"

        const val OPEN_FREE_CHAT = "open_free_chat"

        const val ITEM_AVAILABLE = "make_listing_available"
        const val ITEM_NOT_AVAILABLE = "make_listing_unavailable"

        const val ITEM_ON_HOLD = "item_on_hold"

        const val PRIMARY_STYLE = "primary"
        const val DESTRUCTIVE_STYLE = "destructive"
        const val SECONDARY_STYLE = "secondary"
        const val TEXT_ONLY_STYLE = "text_only"

        @JvmField
        val CREATOR: Parcelable.Creator<Cta> = object : Parcelable.Creator<Cta> {
            override fun createFromParcel(parcel: Parcel): Cta {
                // The six readString calls fill the constructor by position, so they follow the
                // write order from activityId to phoneNumber. A null that writeString stored is
                // read back as null.
                return Cta(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // The icon's fields are read from the same parcel right after the flag,
                        // matching icon.writeToParcel.
                        ImageAssetDTO.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<Cta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
