package com.peldarex.android.ui.webview

import app.action2.ActionParser
import com.peldarex.android.core.common.entity.PeldarexMessage

/**
 * The message shown over a web page: the message, the index of the action picked on it, whether
 * it shows, and the parser for the actions an action's link carries
 * (app.ui.listeners.ViewClickDispatcher kind 13).
 */
class MessageManager(val actionParser: ActionParser) {
    var currentMessage: PeldarexMessage? = null
    var selectedActionIndex = 0
    var isMessageVisible = false
}
