/*
 * Models wallet transaction list entries as a sealed hierarchy of data classes in which every
 * property has a default, so each subclass can be built with no arguments.
 */
package com.peldarex.android.core.common.entity.wallet

import com.peldarex.android.core.common.entity.image.ImageAssetDTO

/**
 * An entry in the wallet's transaction list: an item, a payout or a group.
 */
sealed class Transaction {
    /**
     * Holds an item entity with its display strings, amount and a dialog id; the item type is
     * written fully qualified because this subclass's own name, Item, shadows it.
     */
    data class Item(
        val type: String = "",
        val label: String = "",
        val subLabel: String = "",
        val amount: Amount = Amount(),
        val item: com.peldarex.android.core.common.entity.item.Item = com.peldarex.android.core.common.entity.item.Item(),
        val dialogId: String = ""
    ) : Transaction()

    /**
     * Carries an icon asset and a success flag in place of an item.
     */
    data class Payout(
        val type: String = "",
        val label: String = "",
        val subLabel: String = "",
        val amount: Amount = Amount(),
        val icon: ImageAssetDTO = ImageAssetDTO(),
        val success: Boolean = false
    ) : Transaction()

    /**
     * Has only a type and a label, with no amount.
     */
    data class Group(
        val type: String = "",
        val label: String = ""
    ) : Transaction()
}
