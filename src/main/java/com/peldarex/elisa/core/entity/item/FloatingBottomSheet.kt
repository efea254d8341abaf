/*
 * Describes a floating bottom sheet with a title, an icon key, body text, optional buttons and a
 * hidable flag, and copies it through a Parcel. The reader must consume values in exactly the
 * order writeToParcel produces them: three strings, then the button block, then the flag. The
 * companion also maps icon keys to drawable resources and builds a preset rating sheet.
 */
package com.peldarex.elisa.core.entity.item

import app.resources10.DrawableResources as Drawables

import android.os.Parcel
import android.os.Parcelable

data class FloatingBottomSheet(
        var title: String? = null,
        var iconId: String? = null,
        var body: String? = null,
        var buttons: List<FBSButton>? = null,
        var hidable: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        parcel.writeString(this.iconId)
        parcel.writeString(this.body)
        val buttonList = this.buttons
        // A null list is written as a single 0. A non-null list is written as 1, then its size,
        // then each button, so an empty list reads back as empty rather than null. For example,
        // two buttons give 1, 2, button, button.
        buttonList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (fbsButton: FBSButton in it) {
                fbsButton.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        // The Boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (hidable) 1 else 0)
    }

    companion object {
        private const val FBS_GREEN_STAR = "fbs_green_star"

        /**
         * Maps the string held in iconId to a drawable resource id, building the map on first
         * access. A null iconId, or a key not listed here, gets null from a lookup.
         */
        val titleIconIds: Map<String, Int> by lazy {
            mapOf(
                "fbs_green_truck" to Drawables.fbs_green_truck,
                "fbs_green_arrow" to Drawables.fbs_green_arrow,
                "fbs_green_check" to Drawables.fbs_green_check,
                "fbs_green_clock" to Drawables.fbs_green_clock,
                FBS_GREEN_STAR to Drawables.fbs_green_star,
                "fbs_red_exclamation_point" to Drawables.fbs_red_exclamation_point,
                "fbs_red_x" to Drawables.fbs_red_x
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FloatingBottomSheet?> = object : Parcelable.Creator<FloatingBottomSheet?> {
            override fun createFromParcel(parcel: Parcel): FloatingBottomSheet {
                val title: String? = parcel.readString()
                val iconId: String? = parcel.readString()
                val body: String? = parcel.readString()
                // buttons
                var buttons: MutableList<FBSButton>? = null
                // Reads the presence flag written by writeToParcel. Only when it is non-zero do a
                // count and that many buttons follow.
                if (parcel.readInt() != 0) {
                    val buttonsCount = parcel.readInt()
                    buttons = ArrayList<FBSButton>(buttonsCount)
                    for (i in 0 until buttonsCount) {
                        buttons.add(FBSButton.CREATOR.createFromParcel(parcel))
                    }
                }
                // Any non-zero int is read as true.
                val hidable: Boolean = (parcel.readInt() != 0)
                return FloatingBottomSheet(title, iconId, body, buttons, hidable)
            }

            override fun newArray(size: Int): Array<FloatingBottomSheet?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds the rating sheet with the star icon, the given title and body, and one primary
         * button with the given label and an empty pair of activity info. The sheet is hidable.
         */
        fun getRateFloatingBottomSheet(
                buttonText: String,
                fbsTitle: String,
                fbsBody: String) = FloatingBottomSheet(
                title = fbsTitle,
                iconId = FBS_GREEN_STAR,
                body = fbsBody,
                buttons = listOf(FBSButton(text = buttonText, type = FBSButtonType.PRIMARY)),
                hidable = true
        )
    }
}
