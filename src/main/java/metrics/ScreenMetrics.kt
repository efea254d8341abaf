package metrics

import android.content.Context
import android.util.DisplayMetrics

/**
 * The screen's size as the context's resources report it; the announcement sheets size their
 * content by its height.
 */
object ScreenMetrics {

    @JvmStatic
    fun displayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics
}
