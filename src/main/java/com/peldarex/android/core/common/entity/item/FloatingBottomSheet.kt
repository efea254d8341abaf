/*
 * Describes a floating bottom sheet: an optional title, an icon key, a body, a list of FBSButton
 * and whether the sheet can be hidden. Parcelling writes the three strings, then a presence flag
 * for the buttons followed by their count and each button's own parcel data, then hidable as an
 * int. The parcel constructor reads everything back in that same order. The companion maps icon
 * keys to drawable ids and builds a ready-made rating sheet.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import app.resources5.DrawableIds
import java.util.IllegalFormatException

data class FloatingBottomSheet(var title: String? = null,
                               var iconId: String? = null,
                               var body: String? = null,
                               var buttons: List<FBSButton>? = null,
                               var hidable: Boolean = false) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a zero flag marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<FBSButton>(size).apply {
                repeat(size) {
                    add(FBSButton.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt() != 0) {
    }

    /**
     * For example, two buttons with hidable set to true write title, iconId, body, 1, 2, the
     * fields of both buttons, then 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(iconId)
        parcel.writeString(body)
        buttons?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (hidable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FloatingBottomSheet> = object : Parcelable.Creator<FloatingBottomSheet> {
            override fun createFromParcel(parcel: Parcel): FloatingBottomSheet {
                return FloatingBottomSheet(parcel)
            }

            override fun newArray(size: Int): Array<FloatingBottomSheet?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Maps the iconId keys a sheet may carry to drawable resource ids. The map is built on
         * first access and reused after that.
         */
        val titleIconIds: Map<String, Int> by lazy {
            mapOf(
                "fbs_green_truck" to DrawableIds.fbs_green_truck,
                "fbs_green_arrow" to DrawableIds.fbs_green_arrow,
                "fbs_green_check" to DrawableIds.fbs_green_check,
                "fbs_green_clock" to DrawableIds.fbs_green_clock,
                FBS_GREEN_STAR to DrawableIds.fbs_green_star,
                "fbs_red_exclamation_point" to DrawableIds.fbs_red_exclamation_point,
                "fbs_red_x" to DrawableIds.fbs_red_x
            )
        }



        /**
         * Builds a hidable sheet with the star icon and a single PRIMARY button that carries
         * buttonText.
         */
        fun getRateFloatingBottomSheet(buttonText: String, fbsTitle: String, fbsBody: String): FloatingBottomSheet {
            // The body goes through String.format with no arguments, so "%%" collapses to "%". A
            // body with a specifier such as "%s" throws an IllegalFormatException subclass and is
            // kept unchanged.
            return FloatingBottomSheet(
                title = fbsTitle,
                iconId = FBS_GREEN_STAR,
                body = try { String.format(fbsBody) } catch (e: IllegalFormatException) { fbsBody },
                buttons = listOf(
                    FBSButton(
                        text = buttonText,
                        type = FBSButtonType.PRIMARY
                    )
                ),
                hidable = true
            )
        }

        /**
         * Both the icon map and the rating sheet use this key, so the rating sheet's iconId always
         * has a drawable entry.
         */
        private const val FBS_GREEN_STAR = "fbs_green_star"

    }
}
