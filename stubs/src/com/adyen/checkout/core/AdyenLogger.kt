// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the checkout logger; it writes to logcat from the level set on it (none at first).
package com.adyen.checkout.core

import android.util.Log

interface AdyenLogger {

    fun shouldLog(level: AdyenLogLevel): Boolean

    fun setLogLevel(level: AdyenLogLevel)

    fun log(level: AdyenLogLevel, tag: String, message: String, throwable: Throwable?)

    companion object {
        @JvmField
        val logger: AdyenLogger = LogcatLogger()
    }
}

private class LogcatLogger : AdyenLogger {
    private var level = AdyenLogLevel.NONE

    override fun shouldLog(level: AdyenLogLevel): Boolean =
        level != AdyenLogLevel.NONE && level.priority >= this.level.priority

    override fun setLogLevel(level: AdyenLogLevel) {
        this.level = level
    }

    override fun log(level: AdyenLogLevel, tag: String, message: String, throwable: Throwable?) {
        if (!shouldLog(level)) return
        Log.println(level.priority, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }
}
