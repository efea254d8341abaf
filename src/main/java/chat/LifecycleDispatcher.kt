package chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.peldarex.android.feature.dialog.viewholder.DialogChatInputView

// Shared observer; kind selects which target receives the lifecycle events.
class LifecycleDispatcher(private val target: Any, private val kind: Int) :
    LifecycleEventObserver {
    /**
     * kind 0 expects a DialogChatInputView target; other kinds do nothing. A mismatched target
     * throws ClassCastException.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val inputView = target as DialogChatInputView
                // On destroy the input view's subscriptions are disposed; the isDisposed check
                // skips a second disposal.
                if (Lifecycle.Event.ON_DESTROY == event && !inputView.disposables.isDisposed) {
                    inputView.disposables.dispose()
                }
            }
            // Kinds 1 (NavController) and 2 (SavedStateRegistry) stood for the lifecycle observers
            // that navigation and savedstate register on their own; the app builds neither kind.
            else -> Unit
        }
    }
}
