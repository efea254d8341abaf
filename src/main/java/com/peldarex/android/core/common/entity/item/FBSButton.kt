/*
 * A button description with its text, a style type and a key/value pair of activity info that can
 * travel through a Parcel. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: text, then the type in FBSButtonType's own parcel format, then the
 * pair as a Serializable.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class FBSButton(var text: String? = null,
                     var type: FBSButtonType = FBSButtonType.DISABLED,
                     var activityInfo: Pair<String?, Any?> = Pair(null, null)
) : Parcelable {

    /**
     * Each read must mirror a step in writeToParcel, because swapping any two steps shifts every
     * later read onto the wrong data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        FBSButtonType.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as Pair<String?, Any?>

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        type.writeToParcel(parcel, flags)
        parcel.writeSerializable(activityInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FBSButton> = object : Parcelable.Creator<FBSButton> {
            override fun createFromParcel(parcel: Parcel): FBSButton {
                return FBSButton(parcel)
            }

            override fun newArray(size: Int): Array<FBSButton?> {
                return arrayOfNulls(size)
            }
        }
    }
}
