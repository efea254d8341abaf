package com.peldarex.android.ui.myshpocktab

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @param apiParam api parameter value for the subtype
 */
@Parcelize
enum class WatchlistSubType(val apiParam: String) : Parcelable {
    /**
     * Each subtype carries its API value; NONE carries an empty one.
     */
    SELLING("selling"), SOLD("sold"), WATCHING("watching"), BOUGHT("bought"),
    BUYING("buying"), NONE("")
}
