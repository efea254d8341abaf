package com.peldarex.android.account

import com.peldarex.android.PeldarexApplication

/** The app's login session, as the sign-up screens reach it. */
object Session {

    /** Ends the current session before another account logs in (not a logout the user asked for). */
    fun resetOnProfileSwitch() {
        PeldarexApplication.instance.session.onLoggedOut(false)
    }
}
