package ads

import androidx.fragment.app.FragmentActivity

/**
 * A screen that hosts a refreshing ad: it is told when its ad refreshes and hands out the activity
 * it is attached to.
 */
interface AdRequestResult {
    fun onAdRefresh()

    fun getRequireFragmentActivity(): FragmentActivity
}
