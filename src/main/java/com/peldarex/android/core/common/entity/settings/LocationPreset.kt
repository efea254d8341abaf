/*
 * Enumerates the location presets, each matched by its string value when parsing.
 */
package com.peldarex.android.core.common.entity.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class LocationPreset(val preset: String): Parcelable {
    HOME("home"),
    WORK("work"),
    PARTNER("partner"),
    OTHER("other");

    companion object {
        fun from(preset: String?): LocationPreset {
            // A null or unmatched string, such as "gym", falls back to OTHER.
            return entries.firstOrNull { it.preset == preset } ?: OTHER
        }
    }
}
