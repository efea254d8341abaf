/*
 * Reacts to click events for a UnitValueView: index 0 opens a Material dialog listing the view's
 * units by display name, and any other index does nothing.
 */
package app.listing

import android.view.View
import android.widget.ArrayAdapter
import app.callbacks.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.feature.listing.ui.UnitValueView
import app.resources10.StringResources as CommonStrings
import events.ClickEvent
import io.reactivex.rxjava3.functions.Consumer

class UnitValueConsumer(val anchorView: View, val receiver: UnitValueView, val index: Int) : Consumer<ClickEvent> {

    override fun accept(event: ClickEvent) {
        when (index) {
            0 -> {
                val context = receiver.context
                // Labels keep the order of receiver.units, so a chosen row's position is also that
                // unit's index in the list.
                val labels = receiver.units.map { it.displayName }
                val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, android.R.id.text1, labels)
                // The picked row goes to a DialogClickListener holding the view, while Cancel has
                // no listener and only closes the dialog.
                MaterialAlertDialogBuilder(receiver.context)
                    .setTitle(receiver.title)
                    .setAdapter(adapter, DialogClickListener(receiver, 2))
                    .setNegativeButton(CommonStrings.Cancel, null)
                    .show()
            }
            else -> {
            }
        }
    }
}
