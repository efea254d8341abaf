/*
 * Fetches one image URL as a bitmap. A hit in the loader's memory cache is delivered at once.
 * Otherwise the URL is downloaded and decoded, and the bitmap is cached under the URL before it is
 * delivered. Results reach the listeners on the main thread, while a cancelled call is cancelled
 * and reports nothing.
 */
package app.image

import android.graphics.BitmapFactory
import app.imageload.BitmapListener
import app.imageload.ImageErrorHandler
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

internal class ImageFetchTask(
    private val owner: ImageLoader,
    private val url: String,
    private val listener: BitmapListener,
    private val errorListener: ImageErrorHandler
) {
    suspend fun run() {
        val cachedEntry = (owner.memoryCache.target as BitmapSizer).get(url) as BitmapCacheEntry?
        val cachedBitmap = cachedEntry?.bitmap
        // A cache hit skips the network entirely.
        if (cachedBitmap != null) {
            withContext(Dispatchers.Main) {
                CacheHitDelivery(listener, cachedBitmap).deliver()
            }
            return
        }
        val request = Request.Builder().url(url).get().build()
        val call = owner.client.newCall(request)
        try {
            val response = FirebasePerfOkHttpClient.execute(call)
            try {
                if (response.isSuccessful) {
                    val bytes = response.body?.bytes() ?: ByteArray(0)
                    // An empty or undecodable body makes decodeByteArray return null, and the
                    // IOException thrown here is caught below and reported as a network error.
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        ?: throw IOException("Response body could not be decoded as an image")
                    owner.memoryCache.putBitmap(url, bitmap)
                    withContext(Dispatchers.Main) {
                        BitmapDelivery(listener, bitmap).deliver()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        HttpErrorDelivery(errorListener, response).deliver()
                    }
                }
            } finally {
                // Closes the body on every path, including the decode failure thrown above.
                response.body?.close()
            }
        } catch (cancellation: CancellationException) {
            call.cancel()
        } catch (io: IOException) {
            withContext(Dispatchers.Main) {
                NetworkErrorDelivery(errorListener, io).deliver()
            }
        }
    }
}
