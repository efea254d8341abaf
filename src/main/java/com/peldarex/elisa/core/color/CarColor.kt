package com.peldarex.elisa.core.color

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import java.util.Locale
import n5.CommonStringRes

enum class CarColor(@StringRes private val nameResId: Int) : Parcelable {
    ALL(CommonStringRes.color_picker_all),
    BLACK(CommonStringRes.color_picker_black),
    WHITE(CommonStringRes.color_picker_white),
    BEIGE(CommonStringRes.color_picker_beige),
    BROWN(CommonStringRes.color_picker_brown),
    YELLOW(CommonStringRes.color_picker_yellow),
    GOLD(CommonStringRes.color_picker_gold),
    ORANGE(CommonStringRes.color_picker_orange),
    RED(CommonStringRes.color_picker_red),
    PURPLE(CommonStringRes.color_picker_purple),
    BLUE(CommonStringRes.color_picker_blue),
    GREEN(CommonStringRes.color_picker_green),
    GREY(CommonStringRes.color_picker_gray),
    SILVER(CommonStringRes.color_picker_silver),
    OTHER(CommonStringRes.color_picker_other)
    ;

    companion object {
        /**
         * The match ignores case; an unknown or empty value falls back to ALL instead of throwing.
         */
        fun parse(value: String) : CarColor = try {
            valueOf(value.uppercase())
        } catch (e: IllegalArgumentException) {
            ALL
        }

        @JvmField
        val CREATOR = CarColorCreator()
    }

    /**
     * Locale.US keeps the result the same on every device locale, such as Turkish with its dotless
     * i.
     */
    val lowerCaseName : String
        get() = name.lowercase(Locale.US)

    @StringRes
    fun getNameResId(): Int {
        return nameResId
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getLocalizedName(context: Context?): String {
        // A null context yields an empty string.
        return context?.getString(nameResId) ?: ""
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the constant name is written.
        out.writeString(name)
    }
}
