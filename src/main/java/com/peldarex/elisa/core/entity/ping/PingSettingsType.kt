/*
 * Enumerates three settings categories, with no fields or behaviour attached.
 */
package com.peldarex.elisa.core.entity.ping

enum class PingSettingsType {
    GENERAL_SETTINGS,
    USER_SETTINGS,
    DEV_SETTINGS,
}
