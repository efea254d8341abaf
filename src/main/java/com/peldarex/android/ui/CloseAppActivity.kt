package com.peldarex.android.ui

import android.app.Activity
import android.os.Bundle

/**
 * Leaves the app: callers start it with NEW_TASK and CLEAR_TASK, which drops every other screen
 * of the task, and it then closes itself and the task at once.
 */
class CloseAppActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finishAndRemoveTask()
    }
}
