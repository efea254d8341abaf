/*
 * Holds one button's label, style and a pair of strings, and copies them into an Android Parcel
 * and back. writeToParcel and CREATOR must handle the values in the same order: text, then type,
 * then the pair.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class FBSButton(
        var text: String? = null,
        var type: FBSButtonType = FBSButtonType.DISABLED,
        var activityInfo: Pair<String?, String?> = Pair(null, null)
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.text)
        // The type uses the enum's own parceling, which writes its constant name. createFromParcel
        // therefore reads it back through FBSButtonType.CREATOR at this same position.
        this.type.writeToParcel(parcel, flags)
        // The Pair goes in as a Serializable, and createFromParcel casts it back to a pair of
        // nullable strings.
        parcel.writeSerializable(this.activityInfo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FBSButton> = object : Parcelable.Creator<FBSButton> {
            override fun createFromParcel(parcel: Parcel): FBSButton {
                return FBSButton(
                        text = parcel.readString(),
                        type = FBSButtonType.CREATOR.createFromParcel(parcel),
                        activityInfo = parcel.readSerializable() as Pair<String?, String?>)
            }

            override fun newArray(size: Int): Array<FBSButton?> {
                return arrayOfNulls(size)
            }
        }
    }
}
