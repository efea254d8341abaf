/*
 * Shows the given dialog on every event, whatever the kind value, since each branch calls show.
 */
package app.factory

import android.view.View
import androidx.appcompat.app.AlertDialog
import io.reactivex.rxjava3.functions.Consumer

internal class DialogShowListener(
    private val view: View,
    private val dialog: AlertDialog,
    private val kind: Int,
) : Consumer<Any> {

    override fun accept(event: Any) =
        when (kind) {
            0 -> dialog.show()
            1 -> dialog.show()
            else -> dialog.show()
        }
}
