package com.peldarex.android.core.common

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

/**
 * Throttled clicks on the full-screen image's close button ([view]); [kind] 0 is that button, and
 * a click closes the screen.
 */
class CloseClickConsumer(val kind: Int, val view: View, val activity: FullScreenImageActivity) : Consumer<Unit> {
    override fun accept(value: Unit) {
        activity.finish()
    }
}
