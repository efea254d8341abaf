/*
 * Filter display formats, each with the separator used between values.
 */
package com.peldarex.android.core.common.entity

enum class FilterFormatType(val type: String, val separator: String) {
    BREADCRUMB("breadcrumb", " > "),
    LIST("list", ", ");

    companion object {
        /**
         * A null or unmatched type falls back to LIST.
         */
        fun from(type: String?): FilterFormatType {
            return values().firstOrNull { type == it.type } ?: LIST
        }
    }
}
