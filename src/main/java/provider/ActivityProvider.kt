package provider

import androidx.fragment.app.FragmentActivity

/**
 * A screen that hands out the activity it runs in.
 */
interface ActivityProvider {
    fun getHostActivity(): FragmentActivity
}
