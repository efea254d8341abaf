package app.callbacks

import android.content.Context
import android.content.Intent
import app.account.SessionListener
import app.resources5.MessageBroadcasts

/**
 * Tells the open screens of a logout through the local "com.peldarex.android.LOGOUT" broadcast
 * that they listen for (the settings logout sends the same one).
 */
internal class LogoutContextListener(private val context: Context) : SessionListener {
    override fun onLoggedIn() {}

    override fun onLoggedOut(userInitiated: Boolean) {
        MessageBroadcasts.sendLocalBroadcast(context, Intent("com.peldarex.android.LOGOUT"))
    }
}
