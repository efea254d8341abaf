/*
 * Reports a scroll at the given position to the preloader's scroll listener, and does nothing if
 * the preloader was collected or a link in the chain is null.
 */
package app.accounts

import app.imagepreload.ImagePreloader
import java.lang.ref.WeakReference

class ImagePreloadScrollRunnable(imagePreloader: ImagePreloader, val position: Int) : Runnable {
    val preloaderRef =  WeakReference(imagePreloader)

    override fun run() {
        preloaderRef.get()?.listenerHolder?.scrollListener?.onScroll(
            null, 1, 4, position
        )
    }

}
