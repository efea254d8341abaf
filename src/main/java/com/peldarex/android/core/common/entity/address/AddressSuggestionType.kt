/*
 * Maps a suggestion type string to its enum constant.
 */
package com.peldarex.android.core.common.entity.address

enum class AddressSuggestionType(val type: String) {
    ADDRESS("address"),
    CONTAINER("container");

    companion object {
        fun from(id: String?): AddressSuggestionType {
            // A null or unknown id falls back to ADDRESS. For example, "container" gives CONTAINER
            // and "other" gives ADDRESS.
            return entries.firstOrNull { it.type == id } ?: ADDRESS
        }
    }
}
