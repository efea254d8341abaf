/*
 * Suggestion record with an id and three text fields.
 */
package com.peldarex.android.core.common.entity.location

data class Suggestion(
    var id: String,
    var firstLine: String,
    var secondLine: String,
    var fullText: String
) {
    /**
     * The string form is only fullText, not the other fields.
     */
    override fun toString(): String {
        return fullText
    }
}
