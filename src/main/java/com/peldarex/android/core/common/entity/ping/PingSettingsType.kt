/*
 * Names three kinds of ping settings: general, user and developer.
 */
package com.peldarex.android.core.common.entity.ping

enum class PingSettingsType {

    GENERAL_SETTINGS,
    USER_SETTINGS,
    DEV_SETTINGS
}
