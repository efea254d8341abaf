/*
 * Runs one image fetch on the IO dispatcher, passing it a listener bound to the view and an error
 * handler that logs under the caller's scope and falls back to the placeholder.
 */
package app.imageload

import android.widget.ImageView
import app.image.ImageFetchTask
import app.image.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageLoadJob(
    private val loader: ImageLoader,
    private val url: String,
    private val imageView: ImageView,
    private val placeholderRes: Int
) {
    suspend fun run(scope: CoroutineScope) {
        val listener = ChunkBuilder(imageView)
        val errorHandler = ImageErrorHandler(scope, imageView, placeholderRes, url)
        // withContext suspends run until the task's run returns, then resumes the caller on its
        // own dispatcher.
        withContext(Dispatchers.IO) { ImageFetchTask(loader, url, listener, errorHandler).run() }
    }
}
