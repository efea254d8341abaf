package com.peldarex.elisa.core.entity.component

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.ImageAssetDTO
import com.peldarex.elisa.core.entity.PeldarexAction
import com.peldarex.elisa.core.util.icons.ImageAsset

/**
 * Pill element.
 *
 * @param icon: ImageAsset of the pill
 * @param label: text
 * @param action: list of PeldarexActions to be executed
 * @param style: [Style] defining the pill
 */
data class ComponentPill(
    val icon: ImageAsset,
    val label: String,
    val action: List<PeldarexAction>,
    val style: Style,
) : Parcelable {

    // Entries of the action list are taken as read, without a null check
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<ImageAsset>(ComponentPill::class.java.classLoader)!!,
        parcel.readString()!!,
        arrayListOf<PeldarexAction?>().apply {
            val size = parcel.readInt()
            repeat(size) {
                this += parcel.readParcelable<PeldarexAction>(ComponentPill::class.java.classLoader)
            }
        } as List<PeldarexAction>,
        Style.CREATOR.createFromParcel(parcel) as Style
    )

    /**
     * Writes icon, label, action count, each action, then style. The parcel constructor reads in
     * exactly this order, so change both together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(icon, flags)
        parcel.writeString(label)
        // The count goes before the entries so the reader knows how many to read. An empty list
        // writes only 0.
        parcel.writeInt(action.size)
        action.forEach { peldarexAction -> parcel.writeParcelable(peldarexAction, flags) }
        // Style is written by itself, not through writeParcelable, so the constructor reads it
        // straight back with Style.CREATOR.
        style.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        val DEFAULT = ComponentPill(
            icon = ImageAssetDTO(),
            label = "",
            action = emptyList(),
            style = Style.EMPTY,
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<ComponentPill> {
            override fun createFromParcel(parcel: Parcel) = ComponentPill(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ComponentPill>(size)
        }
    }
}
