/*
 * Disposes an Rx subscription when a lifecycle reaches ON_DESTROY, then unregisters itself from
 * the owner's lifecycle; the caller must add it as an observer.
 */
package ui.helpers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.Disposable

class LifecycleDisposer(private val disposable: Disposable, private val owner: LifecycleOwner) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Skipping an already disposed subscription avoids a second dispose call; every event
            // other than ON_DESTROY is ignored.
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
            owner.lifecycle.removeObserver(this)
        }
    }
}
