/*
 * Injects dependencies into the receiver on its first onReceive call, using a volatile flag and a
 * lock so that concurrent first calls inject only once.
 */
package com.peldarex.android.receiver

import di.DismissItemNotificationReceiverInjector
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.CallSuper
import kotlin.jvm.internal.i_2

abstract class Hilt_DismissItemNotificationReceiver : BroadcastReceiver() {
  @Volatile
  private var injected = false
  private val lock = Any()

  @CallSuper
  override fun onReceive(context: Context, intent: Intent) {
    if (!injected) {
      synchronized(lock) {
        if (!injected) {
            (i_2.B(context) as DismissItemNotificationReceiverInjector).injectDismissItemNotificationReceiver(this as DismissItemNotificationReceiver)
          // Set only after injection returns, so an injection that throws leaves the flag false
          // and the next broadcast tries again.
          injected = true
        }
      }
    }
  }
}
