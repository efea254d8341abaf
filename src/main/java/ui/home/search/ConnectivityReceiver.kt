/*
 * Broadcast receiver whose kind picks both the target and the handling: kind 0 resets profile or
 * inbox events on the main activity, kind 1 refreshes the profile activity, and any other kind
 * relays airplane-mode and connectivity broadcasts to a Dispatcher's handler. The target is stored
 * as Any and cast on receipt, so kind and target type must agree.
 */
package ui.home.search

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import com.peldarex.android.ui.ShpUserProfileActivity
import com.peldarex.android.ui.tab.MainActivity
import com.squareup.picasso.Dispatcher

class ConnectivityReceiver private constructor(
    private val kind: Int,
    private val target: Any,
) : BroadcastReceiver() {

    /**
     * Kind must be 0 for a MainActivity or 1 for a ShpUserProfileActivity; any other kind makes
     * onReceive cast the activity to Dispatcher.
     */
    constructor(mainActivity: AppCompatActivity, kind: Int) : this(kind, mainActivity)

    constructor(dispatcher: Dispatcher) : this(2, dispatcher)

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                // A null intent throws here; an intent without extras is ignored.
                val bundle = intent!!.extras
                if (bundle == null) {
                    return
                }
                val activity = target as MainActivity
                if (activity.isDestinationCurrent(MainActivity.profileTabId)) {
                    val viewModel = activity.mainViewModel
                    // Only a logged-in user with a profile view model gets the profile refresh;
                    // every other case gets the inbox reset.
                    if (viewModel.session.accountState.isLoggedIn() &&
                        viewModel.profileViewModel != null
                    ) {
                        viewModel.requireProfileViewModel().refreshEvent.value = null
                    } else {
                        viewModel.inboxEvents.value = null
                    }
                }
            }

            1 -> (target as ShpUserProfileActivity).refreshProfile()
            else -> {
                if (intent != null) {
                    val action = intent.action
                    val dispatcher = target as Dispatcher
                    if ("android.intent.action.AIRPLANE_MODE" == action) {
                        if (intent.hasExtra("state")) {
                            // Sent as arg1: 1 when airplane mode is on, 0 when off; without the
                            // state extra nothing is sent.
                            val state = if (intent.getBooleanExtra("state", false)) 1 else 0
                            val handler = dispatcher.handler
                            handler.sendMessage(handler.obtainMessage(10, state, 0))
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE" == action) {
                        val cm = context!!.getSystemService("connectivity") as ConnectivityManager
                        // May be null when no network is active; it is passed on as the message
                        // object either way.
                        val networkInfo = cm.activeNetworkInfo
                        val handler = dispatcher.handler
                        handler.sendMessage(handler.obtainMessage(9, networkInfo))
                    }
                }
            }
        }
    }
}
