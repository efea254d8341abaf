/*
 * Enumerates source kinds, parcelled through Parcelize and printed in lowercase form.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Suppress("EnumEntryName")
@Parcelize
enum class SourceType : Parcelable {
    NOTIFICATION, RELIST, WATCHLIST, MY_RATINGS, DIALOG;

    /**
     * Each constant prints as its lowercase name, e.g. MY_RATINGS gives "my_ratings"; name still
     * returns the upper-case constant.
     */
    override fun toString(): String =
            when (this) {
                NOTIFICATION -> "notification"
                RELIST -> "relist"
                WATCHLIST -> "watchlist"
                MY_RATINGS -> "my_ratings"
                DIALOG -> "dialog"
            }
}
