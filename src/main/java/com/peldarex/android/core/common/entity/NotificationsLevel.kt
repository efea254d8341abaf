/*
 * Three notification levels with a string form, where SOME maps to "level_1" and the others map to
 * their lowercase names.
 */
package com.peldarex.android.core.common.entity

import java.util.Locale

enum class NotificationsLevel {
    ALL,
    SOME,
    MINIMAL;

    companion object {
        /**
         * Matching ignores case, and null or unknown ids fall back to ALL: "LEVEL_1" gives SOME,
         * "foo" gives ALL.
         */
        fun forId(id: String?) = when (id?.lowercase(Locale.US)) {
            "level_1" -> SOME
            "minimal" -> MINIMAL
            else -> ALL
        }
    }

    val value: String
        get() = when (this) {
            SOME -> "level_1"
            else -> name.lowercase(Locale.US)
        }
}
