/*
 * Maps a list element type string to one of three enum constants.
 */
package com.peldarex.android.core.common.entity.component

enum class ParcelComponentListElementType(val type: String) {
    WEIGHT_RANGE("weight_range"),
    PACKAGE_FORMAT("package_format"),
    SHIPPING_SERVICE("shipping_service");

    companion object {
        /**
         * No fallback constant here: null or an unmatched string returns null, so callers must
         * handle it.
         */
        fun from(type: String?): ParcelComponentListElementType? = entries.firstOrNull { it.type == type }
    }
}
