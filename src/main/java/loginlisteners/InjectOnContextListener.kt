package loginlisteners

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import baseui.BaseActivity

/**
 * Runs a login screen's member injection once its context is available. The kind names the
 * screen (4 ShpLoginActivity, 7 ShpLoginOrRegisterActivity); each generated base fills its own
 * fields in inject(), which runs at most once.
 */
class InjectOnContextListener(private val activity: BaseActivity, private val kind: Int) : OnContextAvailableListener {

    override fun onContextAvailable(context: Context) {
        activity.inject()
    }
}
