/*
 * Lists chat message types, each tied to a type string, and maps an incoming string back to its
 * constant.
 */
package com.peldarex.elisa.core.entity.item

enum class ChatMessageType(val type: String) {
    REPORT_ITEM_LEGACY("bndisp"), REPORT_ITEM("dispute"),
    PROOF_OF_POSTAGE_LEGACY("bnpop"), PROOF_OF_POSTAGE("proof_of_postage"),
    NONE("");

    companion object {
        // Legacy type strings resolve to their current counterparts
        fun from(type : String) : ChatMessageType {
            // Legacy constants are never returned here, and any unrecognised string, including the
            // empty one, gives NONE.
            return when(type) {
                REPORT_ITEM.type, REPORT_ITEM_LEGACY.type -> REPORT_ITEM
                PROOF_OF_POSTAGE.type, PROOF_OF_POSTAGE_LEGACY.type -> PROOF_OF_POSTAGE
                else -> NONE
            }
        }
    }
}
