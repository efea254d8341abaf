/*
 * Maps a type string to INTERNAL or EXTERNAL.
 */
package com.peldarex.android.core.common.entity

enum class BrowserType(val type: String) {
    INTERNAL("internal"), EXTERNAL("external");

    companion object {
        /**
         * A null or unmatched string yields EXTERNAL.
         */
        fun from(type: String?) = entries.find { it.type == type } ?: EXTERNAL
    }
}
