package shared.core.ads.main.tab

/**
 * A main-screen tab that shows the app-of-the-day ad and opens or closes it on request;
 * [userInitiated] tells whether the user asked for it.
 */
interface AotdCallbacks {
    fun onAotdCollapse(userInitiated: Boolean)
    fun onAotdExpand(userInitiated: Boolean)
}
