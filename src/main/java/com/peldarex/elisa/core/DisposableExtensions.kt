/*
 * Ties a disposable's lifetime to a lifecycle owner: on ON_DESTROY it disposes once and detaches
 * its own observer.
 */
package com.peldarex.elisa.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable

/**
 * Disposes the disposable if [lifecycleOwner] receives [Lifecycle.Event.ON_DESTROY].
 */
fun Disposable.disposeOnDestroy(lifecycleOwner: LifecycleOwner?) {
    // A null owner or lifecycle registers nothing, so the disposable is never disposed here.
    lifecycleOwner?.lifecycle?.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onLifecycleDestroy() {
            if (!isDisposed) {
                dispose()
            }
            // Removes this observer so the lifecycle stops holding it.
            lifecycleOwner.lifecycle.removeObserver(this)
        }
    })
}
