// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the service drop-in hands payments to. No drop-in runs here, so nothing binds
// to it and the results it is given reach no one.
package com.adyen.checkout.dropin.internal.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseDropInService : Service(), CoroutineScope {
    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onBind(intent: Intent?): IBinder? = null

    /** Drops the result: no drop-in screen is waiting for it. */
    open fun sendResult(result: Any?) = Unit

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
