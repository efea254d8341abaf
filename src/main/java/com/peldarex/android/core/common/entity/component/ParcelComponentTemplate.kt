/*
 * Maps a template string to an enum constant, falling back to NONE.
 */
package com.peldarex.android.core.common.entity.component

enum class ParcelComponentTemplate(val template: String) {
    DEFAULT("default"),
    NONE(""),
    ;

    companion object {
        /**
         * Exact match; null or an unknown template such as "compact" yields NONE.
         */
        fun from(template: String?): ParcelComponentTemplate = entries.firstOrNull { it.template == template } ?: NONE
    }
}
