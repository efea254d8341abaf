/*
 * Pairs a card type with a replaceable ActionCard as a Component.
 */
package com.peldarex.android.core.common.entity.component

data class ActionCardComponent(
    val cardType: ActionCardType,
    var card: ActionCard
) : Component()
