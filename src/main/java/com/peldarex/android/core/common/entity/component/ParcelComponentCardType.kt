/*
 * Maps a card type string to an enum constant, falling back to NONE.
 */
package com.peldarex.android.core.common.entity.component

enum class ParcelComponentCardType(val type: String) {
    DEAL_CARD("deal_card"),
    NONE(""),
    ;

    companion object {
        /**
         * Exact, case-sensitive match, so null, "" or "Deal_Card" all return NONE.
         */
        fun from(type: String?): ParcelComponentCardType = entries.firstOrNull { it.type == type } ?: NONE
    }
}
