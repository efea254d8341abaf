package com.peldarex.android.notification.settings

import java.io.Serializable

/**
 * An action that a row of the notification settings screen hands to the screen: the key says what
 * to do, the value carries the row's data, if any.
 */
class Action<T : Serializable>(val key: String, val value: T? = null) {
    companion object {
        /** Whether notifications reach the user is not known yet: the screen checks it first. */
        const val NOT_DETERMINED = "not_determined"
    }
}
