/*
 * Maps an alignment string to a constant, with CENTER as the fallback.
 */
package com.peldarex.android.core.common.entity

enum class Alignment(val alignment: String) {
    CENTER("center"),
    LEFT("left");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "Left" or "right" all return CENTER.
         */
        fun from(alignment: String?) = entries.firstOrNull { it.alignment == alignment } ?: CENTER
    }
}
