/*
 * Lists the restriction states a RestrictionDetails can carry, with NONE as its default.
 */
package com.peldarex.android.core.common.entity

enum class RestrictionStatus {
    EMAIL,
    WARNING,
    CONTACT_SUPPORT,
    GOTO_CHAT,
    IN_PROGRESS,
    NONE
}
