/*
 * Imports an activity result into the watchlist view model. Id 0 expects a nullable Uri and
 * imports it only when present. Any other id expects a Boolean and, on true, imports the Uri held
 * in tempUri.
 */
package app.profile2

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.galvarix.GalvaRixViewModel
import com.peldarex.android.profile.ProfileHeaderFragment

class ProfileHeaderResultCallback(
    val fragment: ProfileHeaderFragment,
    val callbackId: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (callbackId) {
            0 -> run {
                result as Uri?
                result?.let {
                    (fragment.watchlistViewModel.value as GalvaRixViewModel).importUris(listOf(it))
                }
            }

            else -> run {
                result as Boolean
                // A false result imports nothing and leaves tempUri unused.
                if (result) {
                    with(fragment) {
                        (watchlistViewModel.value as GalvaRixViewModel).importUris(listOf(tempUri.value as Uri))
                    }
                }
            }

        }
    }
}
