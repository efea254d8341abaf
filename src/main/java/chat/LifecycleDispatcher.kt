/*
 * Routes lifecycle events to one of three targets. Kind 0 disposes the DialogChatInputView's
 * disposables on ON_DESTROY, skipping them if they are already disposed. Kind 1 forwards every
 * event to a NavController, and any other kind forwards to a SavedStateRegistry, both through
 * access helpers. target must have the type its kind expects, or the cast throws.
 */
package chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavControllerLifecycleAccess
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryLifecycleAccess
import com.peldarex.android.feature.dialog.viewholder.DialogChatInputView

// Shared observer; kind selects which target receives the lifecycle events.
class LifecycleDispatcher(private val target: Any, private val kind: Int) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val inputView = target as DialogChatInputView
                if (Lifecycle.Event.ON_DESTROY == event && !inputView.disposables.isDisposed) {
                    inputView.disposables.dispose()
                }
            }
            1 -> NavControllerLifecycleAccess.onStateChanged(target as NavController, source, event)
            else -> SavedStateRegistryLifecycleAccess.onStateChanged(target as SavedStateRegistry, source, event)
        }
    }
}
