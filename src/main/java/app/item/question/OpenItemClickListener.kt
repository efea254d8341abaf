/*
 * Opens an item once the user is logged in. With a ViewEnabler it asks that screen to open a
 * dialog for itemId; otherwise it builds an item intent and starts it through the result launcher.
 */
package app.item.question

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.account.SessionManager2
import provider.ActivityProvider as ShpBasicFunctions
import app.ui.item.ItemIntents
import app.item.ui.ViewEnabler
import auth.BaseLoginClickListener
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.item.ShpItemActivity
import java.lang.ref.WeakReference

class OpenItemClickListener(
	activityRef: WeakReference<ShpBasicFunctions>,
	authState: WeakReference<*>,
	launcher: ActivityResultLauncher<Intent>?,
	val viewEnabler: ViewEnabler?,
	accountManager: SessionManager2
) : BaseLoginClickListener(activityRef, authState, launcher, accountManager) {

	/**
	 * Set by the caller before a click; both open paths use it.
	 */
	var itemId: String = ""

	override fun onClick(view: View) {
		// Stores the clicked view on the base listener before the login check.
		this.view = view
		val launcher = this.launcher
		if (requireLogin(launcher)) return

		val basicFunctions: ShpBasicFunctions = activityRef.get() ?: return

		if (viewEnabler != null) {
			launchItem(viewEnabler)
		} else {
			// Without a loaded item an empty one is passed on
			val intent: Intent = ItemIntents.createItemIntent(item ?: Item(), itemId, basicFunctions.getHostActivity())
			// Tells the opened item screen not to finish on the back button.
			intent.putExtra("finish_on_back_button", false)
			// A null launcher means nothing is started.
			launcher?.launch(intent)
		}
	}

	/**
	 * Requires the ViewEnabler to be an ShpItemActivity; any other type makes the cast throw.
	 */
	private fun launchItem(viewEnabler: ViewEnabler) {
		(viewEnabler as ShpItemActivity).openDialog(itemId)
	}
}
