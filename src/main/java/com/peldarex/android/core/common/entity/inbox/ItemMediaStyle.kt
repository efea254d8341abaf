package com.peldarex.android.core.common.entity.inbox

enum class ItemMediaStyle(val style: String) {
    CIRCLE("circle"),
    SQUARE("square");

    /**
     * Matching is exact and case-sensitive, so "Square" also yields CIRCLE.
     */
    companion object {
        // Unknown or missing styles fall back to CIRCLE
        fun from(style: String?) = if (style == SQUARE.style) SQUARE else CIRCLE
    }
}
