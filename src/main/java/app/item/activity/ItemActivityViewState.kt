/*
 * Immutable snapshot of the item screen: an optional delivery pill, two display flags and the
 * item.
 */
package app.item.activity

import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.Pill

data class ItemActivityViewState(

    val deliveryPill: Pill?,

    val showPromoteViewHolder: Boolean,

    val isUserSeller: Boolean,

    val peldarexItem: Item
)
