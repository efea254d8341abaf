/*
 * Launches UserProfileProxyActivity without expecting a result. The extraUserId extra is read from
 * the view model's item.otherUserId at call time, rather than from the argument passed to accept.
 */
package app.address.input

import android.content.Intent
import app.resources.StringCallback
import com.peldarex.android.dialog.ItemDialogActivity
import com.peldarex.android.userprofile.UserProfileProxyActivity

/**
 * Opens the profile of the other user of the item dialog.
 */
class ItemDialogProfileOpener(
    val activity: ItemDialogActivity
) : StringCallback {

    override fun accept(userId: String) {
        val initialIndex = ItemDialogActivity.initialIndex
        val intent = Intent(activity, UserProfileProxyActivity::class.java)
        intent.putExtra("extraUserId", activity.getViewModel().item.otherUserId)
        activity.startActivity(intent)
    }
}
