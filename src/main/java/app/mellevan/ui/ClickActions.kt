package app.mellevan.ui

import android.view.View
import app.resources5.ActionCompletionQueue
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.mellevan.SavedSearchesFragment

/**
 * Clicks of the saved searches screen; kind 0 is the empty state's call to action, which opens
 * discover to start a search, and any other kind is the toolbar's up button.
 */
class ClickActions(private val fragment: SavedSearchesFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val peldarexAction = PeldarexAction()
                peldarexAction.id = ActionId.GOTO_DISCOVER.id()
                ActionCompletionQueue.getInstance().handleAction(fragment.requireActivity(), peldarexAction)
            }
            else -> fragment.showInterstitialAndNavigateUp()
        }
    }
}
