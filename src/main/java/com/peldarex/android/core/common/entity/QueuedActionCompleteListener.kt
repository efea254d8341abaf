/*
 * Mutable holder that pairs an action id with a completion listener and a completion flag.
 */
package com.peldarex.android.core.common.entity

import app.resources5.Action2

class QueuedActionCompleteListener {
    var actionId: String? = null

    var completionListener: Action2? = null

    var isComplete: Boolean = false
}
