package screen

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * For screens whose toolbar runs under the status bar in a dark colour: the status bar's icons are
 * drawn light, so they stay readable on it.
 */
fun Activity.setupStatusBar() {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
}
