// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the levels the checkout logger logs at, with android.util.Log's priorities.
package com.adyen.checkout.core

import android.util.Log

enum class AdyenLogLevel(val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT),
    NONE(Int.MAX_VALUE),
}
