package com.peldarex.android.account

/** Names shared by the sign-up screens: bus events and the login sources that tracking reports. */
object Constants {

    object Bus {
        const val EVENT_LOGOUT = "event_logout"
    }

    /** Where a login was started from. */
    enum class SourceValue(val key: String) {
        EMAIL_AND_PASSWORD("email_and_password");

        companion object {
            /** The tracking key of [source]. */
            fun value(source: SourceValue): String = source.key
        }
    }
}
