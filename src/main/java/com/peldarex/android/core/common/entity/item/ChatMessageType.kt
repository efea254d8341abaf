/*
 * Maps chat message type strings, current and legacy, to enum constants.
 */
package com.peldarex.android.core.common.entity.item

enum class ChatMessageType(val type: String) {
    REPORT_ITEM_LEGACY("bndisp"),
    REPORT_ITEM("dispute"),
    PROOF_OF_POSTAGE_LEGACY("bnpop"),
    PROOF_OF_POSTAGE("proof_of_postage"),
    NONE("");

    companion object {
        /**
         * Legacy codes fold into their current constant, so from("bnpop") gives PROOF_OF_POSTAGE;
         * unknown strings give NONE.
         */
        fun from(type: String) = when (type) {
            REPORT_ITEM.type, REPORT_ITEM_LEGACY.type -> REPORT_ITEM
            PROOF_OF_POSTAGE.type, PROOF_OF_POSTAGE_LEGACY.type -> PROOF_OF_POSTAGE
            else -> NONE
        }
    }
}
