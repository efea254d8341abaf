/*
 * Wraps a parcelable list of menu items and picks out the ones with known activities as nullable
 * shortcuts. Each shortcut is found once, when the object is built. With firstOrNull, the first
 * matching item wins and later duplicates are ignored. A shortcut is null when no item matches.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContextualMenu(val items: List<ContextualMenuItem>) : Parcelable {

    /**
     * The shortcuts are left out of the parcel because the constructor runs again when the object
     * is unparceled, so they are rebuilt from items.
     */
    @IgnoredOnParcel
    val cancelOffer: ContextualMenuItem? =
        items.firstOrNull { CancelType.matches(it.activity) }

    @IgnoredOnParcel
    val zalreTraError =
        items.firstOrNull { it.activity == ACTIVITY_CANCEL_DEAL_ERROR }

    @IgnoredOnParcel
    val helpCenter: ContextualMenuItem? =
        items.firstOrNull { it.activity == ACTIVITY_HELP_CENTER }

    @IgnoredOnParcel
    val relistItem: ContextualMenuItem? =
        items.firstOrNull { it.activity == ACTIVITY_RELIST_ITEM }

    @IgnoredOnParcel
    val blockUser =
        items.firstOrNull { it.activity == ACTIVITY_BLOCK_USER }

    @IgnoredOnParcel
    val reportUser =
        items.firstOrNull { it.activity == ACTIVITY_REPORT_USER }

    /**
     * The public constants let other code compare activities itself; the private ones are used
     * only inside this class.
     */
    companion object {
        const val ACTIVITY_CANCEL_DEAL_ERROR = "error_dialog"
        private const val ACTIVITY_HELP_CENTER = "open_help_center_category"
        private const val ACTIVITY_RELIST_ITEM = "relist_item"
        const val ACTIVITY_BLOCK_USER = "block_user"
        const val ACTIVITY_REPORT_USER = "report_user"
    }
}
