/*
 * Turns a peldarex deep link into a list of actions and decides from it whether the activity stays
 * open. onCreate registers a receiver for the PayPal-connected broadcast and parses the json query
 * parameter of the link. It then either passes the actions to ActionCompletionQueue and stays
 * open, or finishes and restarts MainActivity in a fresh task. onDestroy unregisters the receiver
 * in both paths, since finish also leads to onDestroy.
 */
package com.peldarex.android.ui.tab

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import app.action2.ActionParser
import app.resources5.ActionCompletionQueue
import app.resources5.MessageBroadcasts
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.PeldarexAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

/**
 * Entry point for peldarex deep links. When the link carries certain actions, it hands them off and
 * stays open until a PayPal-connected broadcast arrives. Otherwise it closes at once and
 * relaunches MainActivity.
 */
@AndroidEntryPoint
class GappTabActivity : Hilt_GappTabActivity() {

    @Inject lateinit var shpNoBindingParsing: ActionParser

    /**
     * Any broadcast matching the filter registered in onCreate closes this activity; the intent
     * content is not read.
     */
    private val paypalConnectReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val connectFilter = IntentFilter("com.peldarex.android.PAYPAL_CONNECTED")
        MessageBroadcasts.registerReceiver(this, paypalConnectReceiver, connectFilter)

        var actions = emptyList<PeldarexAction>()
        // Only URIs with scheme "peldarex" and exactly one path segment "a" (any case) are parsed.
        // Anything else leaves the action list empty.
        if (intent.data != null) {
            val uri = intent.data
            if ("peldarex" == (uri?.scheme ?: "")) {
                val pathSegs = uri?.pathSegments
                if (pathSegs != null && pathSegs.size == 1 && pathSegs[0].equals("a", ignoreCase = true)) {
                    val json = uri.getQueryParameter("json")
                    // A malformed json value is only logged, so actions stays empty and the
                    // activity falls through to the MainActivity relaunch.
                    if (json != null) try {
                        actions = shpNoBindingParsing.parseActions(JSONObject(json))
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }
                }
            }
        }

        // The first action whose id is in this set hands over the whole list, not just that
        // action, and returns before finish, so the activity stays open. For example, a list
        // holding one OPEN_URL among other actions is passed on whole.
        for (action in actions) {
            when(action.actionId) {
                ActionId.PAYPAL_MERCHANT_ONBOARDING_COMPLETE,
                ActionId.SHIPPING_LABEL_PURCHASE_COMPLETE,
                ActionId.MAKE_OFFER,
                ActionId.APPLE_SIGN_IN,
                ActionId.OPEN_URL ->
                    run {
                        ActionCompletionQueue.getInstance().handleActions(this, actions)
                        return
                    }
                else -> {}
            }
        }

        finish()

        // cloneFilter keeps the action, data, type and categories of the deep-link intent but not
        // its extras; setClass then points it at MainActivity, and the flags clear any existing
        // task.
        intent.cloneFilter().apply {
            setClass(this@GappTabActivity, MainActivity::class.java)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MessageBroadcasts.unregisterReceiver(this, paypalConnectReceiver)
    }
}
