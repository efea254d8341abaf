package com.peldarex.android.core.common.entity.inbox

/**
 * Entity of an inbox tag.
 *
 * @param label text of the tag, can be empty
 * @param colors color values for the tag
 */
data class InboxItemTag(val colors: Colors, val label: String) {
    /**
     * Colors are plain strings here, and no format is checked.
     */
    data class Colors(
            val text: String,
            val border: String,
            val fill: String,
    )
}
