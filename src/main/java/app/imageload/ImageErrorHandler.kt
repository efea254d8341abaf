/*
 * Handles a failed image load by logging a warning, when the shared logger accepts that level, and
 * then showing the placeholder resource in the image view.
 */
package app.imageload

import android.widget.ImageView
import com.adyen.checkout.core.AdyenLogger as LogConfig
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import kotlinx.coroutines.CoroutineScope

class ImageErrorHandler(
    private val scope: CoroutineScope,
    private val imageView: ImageView,
    private val placeholderRes: Int,
    private val imageUrl: String
) {
    fun onError(error: Throwable) {
        val level = LogLevel.WARN
        if (LogConfig.logger.shouldLog(level)) {
            // Tag is "CO." plus the scope's simple class name without a "Kt" suffix
            val name = scope.javaClass.name
            val outerName = name.substringBefore('$')
            val simpleName = outerName.substringAfterLast('.', outerName)
            // Example: a scope class named a.b.FooKt$run$1 gives a.b.FooKt, then FooKt, then the
            // tag CO.Foo. The full class name is used only when the simple part comes out empty.
            val tag = "CO." + if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else name
            LogConfig.logger.log(
                level,
                tag,
                "Failed loading image for $imageUrl - ${error::class.simpleName}: ${error.message}",
                null
            )
        }
        // The placeholder is set whether or not the warning was logged.
        imageView.setImageResource(placeholderRes)
    }
}
