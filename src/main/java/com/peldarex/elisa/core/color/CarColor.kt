/*
 * Lists the car colors a picker can offer, each tied to a string resource for its display name.
 * The enum is made Parcelable by writing only the constant's name. parse maps free text to a
 * constant with ALL as the fallback, and the CREATOR field is what the platform reads to rebuild
 * one from a Parcel.
 */
package com.peldarex.elisa.core.color

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import java.util.Locale
import app.ids.StringResources

enum class CarColor(@StringRes private val nameResId: Int) : Parcelable {
    ALL(StringResources.color_picker_all),
    BLACK(StringResources.color_picker_black),
    WHITE(StringResources.color_picker_white),
    BEIGE(StringResources.color_picker_beige),
    BROWN(StringResources.color_picker_brown),
    YELLOW(StringResources.color_picker_yellow),
    GOLD(StringResources.color_picker_gold),
    ORANGE(StringResources.color_picker_orange),
    RED(StringResources.color_picker_red),
    PURPLE(StringResources.color_picker_purple),
    BLUE(StringResources.color_picker_blue),
    GREEN(StringResources.color_picker_green),
    GREY(StringResources.color_picker_gray),
    SILVER(StringResources.color_picker_silver),
    OTHER(StringResources.color_picker_other)
    ;

    companion object {
        /**
         * Uppercases first, so "red" gives RED, while "navy" makes valueOf throw and yields ALL.
         */
        fun parse(value: String) : CarColor = try {
            valueOf(value.uppercase())
        } catch (e: IllegalArgumentException) {
            ALL
        }

        @JvmField
        val CREATOR = CarColorCreator()
    }

    val lowerCaseName : String
        get() = name.lowercase(Locale.US)

    @StringRes
    fun getNameResId(): Int {
        return nameResId
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null context yields an empty string rather than an error.
     */
    fun getLocalizedName(context: Context?): String {
        return context?.getString(nameResId) ?: ""
    }

    /**
     * Only the name is written, so the reading side must map that string back to a constant.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
}
