package app.devtools

import android.content.Context
import com.peldarex.android.BuildConfig

/**
 * Entry point of the developer tools, held by the application. They are on only in debug builds.
 */
class DevTools(val context: Context) {

    companion object {
        @JvmStatic
        fun isEnabled(): Boolean = BuildConfig.DEBUG
    }
}
