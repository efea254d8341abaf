/*
 * Sets up tap detection on a slide. A double tap goes to TapHandler for the watchlist or login. A
 * press goes to PressIndicatorSuspend with state. A single tap goes to SwipeThresholdHandler,
 * which picks an action by where the tap landed.
 */
package app.ralrivio

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.input.pointer.PointerInputScope
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import kotlin.jvm.internal.Ref

class TapGestureCoroutine(
    private val viewModel: ItemSlideViewModel,
    private val items: SnapshotStateList<ItemSlideComponent>,
    private val index: Int,
    private val loginLauncher: ManagedActivityResultLauncher<Intent, *>,
    private val context: Context,
    private val state: MutableState<Boolean>,
    private val offsetState: MutableState<Boolean>,
    private val onSwipeRight: Ref.ObjectRef<() -> Unit>,
    private val onSwipeLeft: Ref.ObjectRef<() -> Unit>,
) {
    public suspend fun run(scope: PointerInputScope): Unit = with(scope) {
        // The width is read once when detection starts and is the span that the tap zones split.
        val width = size.width
        // With onDoubleTap set, a single tap is reported only after the double-tap timeout passes
        // without a second tap.
        detectTapGestures(
            onDoubleTap = TapHandler(viewModel, items, index, loginLauncher, context),
            onLongPress = null,
            onPress = PressIndicatorSuspend(state, null, 2),
            onTap = SwipeThresholdHandler(width, offsetState, onSwipeRight, onSwipeLeft)
        )
    }
}
