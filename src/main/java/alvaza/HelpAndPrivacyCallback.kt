package alvaza

import bindings.HelpAndPrivacyBinding
import com.peldarex.android.ui.login.helpandprivacy.HelpAndPrivacyActivity

/**
 * kind 1 inflates the screen's binding; any other kind is the toolbar's up action and finishes
 * the activity.
 */
class HelpAndPrivacyCallback<T>(
    val activity: HelpAndPrivacyActivity,
    val kind: Int,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        1 -> HelpAndPrivacyBinding.inflate(activity.layoutInflater) as T
        else -> activity.finish() as T
    }
}
