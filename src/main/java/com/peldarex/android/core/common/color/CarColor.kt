/*
 * Defines the car colours the colour picker offers, each tied to a string resource for its display
 * name. Values cross parcels by constant name and can be looked up from free text by name,
 * ignoring case.
 */
package com.peldarex.android.core.common.color

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreator
import app.resources5.StringResourceIds
import java.util.Locale

enum class CarColor(val nameResId: Int) : Parcelable {
    ALL(StringResourceIds.color_picker_all),
    BLACK(StringResourceIds.color_picker_black),
    WHITE(StringResourceIds.color_picker_white),
    BEIGE(StringResourceIds.color_picker_beige),
    BROWN(StringResourceIds.color_picker_brown),
    YELLOW(StringResourceIds.color_picker_yellow),
    GOLD(StringResourceIds.color_picker_gold),
    ORANGE(StringResourceIds.color_picker_orange),
    RED(StringResourceIds.color_picker_red),
    PURPLE(StringResourceIds.color_picker_purple),
    BLUE(StringResourceIds.color_picker_blue),
    GREEN(StringResourceIds.color_picker_green),
    GREY(StringResourceIds.color_picker_gray),
    SILVER(StringResourceIds.color_picker_silver),
    OTHER(StringResourceIds.color_picker_other);

    /**
     * A null context yields an empty string instead of a lookup.
     */
    fun getLocalizedName(context: Context?): String = context?.getString(nameResId) ?: ""

    /**
     * Locale.US keeps the result the same on every device locale, so "GREY" always becomes "grey".
     */
    val lowerCaseName: String get() = name.lowercase(Locale.US)

    override fun describeContents(): Int = 0

    /**
     * Only the constant name is written, and CREATOR restores it with valueOf, so renaming a
     * constant makes a stored name unreadable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        /**
         * valueOf throws for a name that matches no constant, and the !! throws when the parcel
         * holds null.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CarColor> = ParcelableCreator { parcel -> valueOf(parcel.readString()!!) }

        // Matches the constant name case-insensitively; null when no color matches
        fun parseCarColor(value: String): CarColor? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
