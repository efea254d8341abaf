/*
 * Describes a dialog by its style, its title and message resource ids with format arguments, its
 * button labels, its positive action and whether to finish the activity.
 */
package report.block

import app.config.SettingsSupplier
import res.R

data class DialogData(
    val dialogStyle: Int = R.style.Elisa_AlertDialog,
    val titleData: Pair<Int, Array<String>>,
    val messageData: Pair<Int, Array<String>>,
    val positiveButtonTextId: Int,
    val negativeButtonTextId: Int? = null,
    val positiveMethod: () -> Any? = SettingsSupplier(18),
    val shouldFinishActivity: Boolean = false,
)
