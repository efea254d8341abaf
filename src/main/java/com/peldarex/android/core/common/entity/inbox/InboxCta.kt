/*
 * Describes an inbox call-to-action: an optional label, the actions it triggers, a display style
 * and a map of string properties. The style is parsed from its string form.
 */
package com.peldarex.android.core.common.entity.inbox

import com.peldarex.android.core.common.entity.PeldarexAction

data class InboxCta(
    val label: String? = "",
    val actions: List<PeldarexAction>,
    val type: Type,
    val shubiProperties: Map<String, String> = emptyMap(),
) {
    @Suppress("MagicNumber")
    enum class Type(val type: String) {
        PRIMARY("primary"),
        SECONDARY("secondary"),
        DESTRUCTIVE("destructive"),
        INLINE("inline"),
        DISABLED("disabled");

        companion object {
            /**
             * Any unmatched or null value falls back to DISABLED; for example, "tertiary" gives
             * DISABLED.
             */
            fun from(value: String?): Type = entries.firstOrNull { it.type == value } ?: DISABLED
        }
    }
}
