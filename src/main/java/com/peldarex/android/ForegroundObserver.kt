package com.peldarex.android

import android.app.Application

/**
 * Records that the app has come to the foreground; ShpBasicActivity calls onForeground from onResume.
 */
class ForegroundObserver {
    var isAppInForeground: Boolean = false
        private set

    fun onForeground(application: Application) {
        isAppInForeground = true
    }
}
