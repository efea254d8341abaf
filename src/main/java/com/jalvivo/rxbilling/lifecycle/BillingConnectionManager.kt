/*
 * Ties a connectable stream's connection to an Android lifecycle. connect subscribes on ON_START
 * and keeps the Disposable, and disconnect disposes it on ON_STOP. Emitted items and completion
 * are logged as text through DebugLogger, while errors go to every registered DebugLogger
 * listener.
 */
package com.jalvivo.rxbilling.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.flowable.l_2

import connection.ConnectableSource

import logging.DebugLogger

class BillingConnectionManager<T>(val connectable: ConnectableSource<T>) :
    LifecycleObserver {

    /**
     * Holds the latest subscription. disconnect disposes it but leaves the reference set, and the
     * next connect overwrites it.
     */
    var disposable: Disposable? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun connect() {
        DebugLogger.log("connect")
        disposable = connectable.connect().subscribe(OnNextLogger(), OnErrorHandler(), OnCompleteLogger(), l_2.INSTANCE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun disconnect() {
        DebugLogger.log("disconnect")
        disposable?.dispose()
    }

    class OnCompleteLogger internal constructor() : Action {
        override fun run() {
            DebugLogger.log("onComplete")
        }
    }

    class OnNextLogger<T> internal constructor() : Consumer<T> {
        override fun accept(t: T) {
            DebugLogger.log(t.toString())
        }
    }

    class OnErrorHandler<T> internal constructor() : Consumer<T> {
        override fun accept(t: T) {
            // The cast holds because this consumer is passed as the error callback, whose argument
            // is a Throwable.
            val throwable = t as Throwable
            DebugLogger.listeners.forEach { listener: DebugLogger.OnLogListener -> listener.onError(throwable) }
        }
    }
}
