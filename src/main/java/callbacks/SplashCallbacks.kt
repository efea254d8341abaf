package callbacks

import androidx.fragment.app.FragmentActivity

/**
 * What the splash view model needs from the splash screen: the activity that hands on to the main
 * screen, and a call once the splash is over.
 */
interface SplashCallbacks {
    val hostActivity: FragmentActivity

    fun onSplashFinished()
}
