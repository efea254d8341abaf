package app.resources3

import androidx.fragment.app.FragmentActivity

/**
 * Checks that Google Play services are usable on this device before a screen relies on them.
 */
interface AppModule {
    /** True when the services are available; otherwise the platform's resolution dialog may show. */
    fun checkPlayServices(availableActivity: FragmentActivity): Boolean
}
