package provider

import androidx.fragment.app.FragmentActivity

/**
 * A screen that hands out the activity it runs in.
 */
interface ActivityProvider {
    fun getHostActivity(): FragmentActivity

    /** Called when an ad shown over the screen opens; nothing happens unless the screen overrides it. */
    fun onAdOpened() {}
}
