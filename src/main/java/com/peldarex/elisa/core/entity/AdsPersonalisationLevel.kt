/*
 * Maps each ads personalisation choice to the string value it carries.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AdsPersonalisationLevel(val level: String) : Parcelable {
    MOST_RELEVANT("accepted"),
    LEAST_RELEVANT("declined"),
    UNKNOWN("unknown"),
    NO_ADS("no_ads"),
    /**
     * A new Account() starts with this level.
     */
    UNSELECTED("")
}
