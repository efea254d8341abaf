/*
 * Mutable record holding an action id, its completion listener, and a completion flag.
 */
package com.peldarex.android.entity

import app.resources5.Action2 as CompletionListener

class QueuedActionCompleteListener {
    var actionId: String? = null
    var completionListener: CompletionListener? = null
    var isComplete: Boolean = false
}
