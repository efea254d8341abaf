/*
 * Pairs raw image bytes with an account verification type and overrides equality so documents
 * compare by array contents, not array identity; string constants follow.
 */
package com.peldarex.android.core.common.entity.wallet

/**
 * Because image is a var, reassigning or mutating it changes equals and hashCode results.
 */
data class TransferDocument(
    var image: ByteArray,
    val verificationType: AccountVerificationType
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as TransferDocument
        // Compares the arrays element by element; the generated data-class equals would compare
        // only ByteArray references.
        if (!image.contentEquals(other.image)) return false
        if (verificationType != other.verificationType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = image.contentHashCode()
        // Combines content hash and enum hash with the usual 31 multiplier, matching equals.
        result = 31 * result + verificationType.hashCode()
        return result
    }
}

const val DOCUMENT_TYPE = "document_type"
const val CONTENT = "content"
const val FORMAT = "format"
const val JPG = "jpg"
const val ID_CARD_FRONT = "id_card_front"
const val ID_CARD_BACK = "id_card_back"
const val DRIVER_LICENSE_FRONT = "driving_licence_front"
const val DRIVER_LICENSE_BACK = "driving_licence_back"
const val PASSPORT = "passport"
const val BANK_STATEMENT = "bank_statement"
