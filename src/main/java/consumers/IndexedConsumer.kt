package consumers

import android.view.View
import com.peldarex.android.feature.dialog.DialogActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Clicks on a chat screen's view; index picks the reaction. Index 6, the context-menu button,
 * opens the screen's options menu, which is built from the chat's contextual menu.
 */
class IndexedConsumer(val view: View, val activity: DialogActivity, val index: Int) : Consumer<Unit> {

    override fun accept(value: Unit) {
        activity.openOptionsMenu()
    }
}
