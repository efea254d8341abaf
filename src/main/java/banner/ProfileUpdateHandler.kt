package banner

import com.peldarex.android.ui.ShpUserProfileActivity
import com.peldarex.elisa.core.entity.Account

/**
 * Follows the signed-in account on the profile screen: when the shown user is the account's own
 * user, the screen takes the account's newer user data; the menu (block, report) is rebuilt.
 */
class ProfileUpdateHandler(val activity: ShpUserProfileActivity) : (Account?) -> Unit {
    override fun invoke(value: Account?) {
        if (value != null && value.user.id == activity.user?.id) {
            activity.user = value.user
        }
        activity.invalidateOptionsMenu()
    }
}
