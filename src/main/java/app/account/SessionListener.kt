package app.account

/**
 * Hears the login state changes that [SessionManager2] announces to its listeners.
 */
interface SessionListener {
    fun onLoggedIn()

    fun onLoggedOut(userInitiated: Boolean)
}
