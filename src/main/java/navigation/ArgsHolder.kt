package navigation

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity

/**
 * Builds the intents that open the location screens with their extras.
 */
object ArgsHolder {

    /**
     * Opens the location chooser. [resultLocationStringToUpdate] is the saved location the chooser
     * starts from and updates; null starts from the current location.
     */
    fun chooseLocationIntent(context: Context, fromSettings: Boolean, resultLocationStringToUpdate: String?): Intent =
        Intent(context, ChooseYourLocationActivity::class.java).putExtras(
            bundleOf(
                "extra_from_settings" to fromSettings,
                "extra_saved_location_id" to resultLocationStringToUpdate
            )
        )
}
