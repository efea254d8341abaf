package util

import android.app.Activity
import app.compat.ViewUtils2

/**
 * Window set-up for full-screen screens such as the splash: the content is laid out behind a
 * transparent status bar.
 */
object WindowUtils {

    @JvmStatic
    fun configure(activity: Activity) {
        ViewUtils2.makeStatusBarTransparent(activity)
    }
}
