package app.connectivity

import com.bumptech.glide.util.Util
import com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener as GlideConnectivityListener

/**
 * The listener that ConnectivityMonitor (kind 0, Glide's connectivity receiver) gives its framework monitor: each
 * change is handed on, on the main thread, to the listeners registered in the receiver's set at that moment.
 */
class ConnectivityListener(private val receiver: ConnectivityMonitor) : GlideConnectivityListener {
    override fun onConnectivityChanged(isConnected: Boolean) {
        Util.assertMainThread()
        // Copied under the receiver's lock, so listeners may register or leave while being notified.
        val toNotify = synchronized(receiver) { ArrayList(receiver.second as Set<*>) }
        for (listener in toNotify) {
            (listener as GlideConnectivityListener).onConnectivityChanged(isConnected)
        }
    }
}
