/*
 * Watches horizontal drags on a pointer input scope and hands each one to SlideGestureListener.
 */
package app.ralrivio

import android.content.Context
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import com.peldarex.android.core.common.entity.component.ItemSlideComponent

class HorizontalDragCoroutine(
    private val context: Context,
    private val component: ItemSlideComponent,
) {
    public suspend fun run(scope: PointerInputScope): Unit = with(scope) {
        // Branch 0 casts its first captured value to Context and its second to ItemSlideComponent,
        // so their order here matters.
        detectHorizontalDragGestures(onHorizontalDrag = SlideGestureListener(0, context, component))
    }
}
