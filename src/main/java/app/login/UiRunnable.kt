package app.login

import action.dispatch.TaskRunnable
import android.os.Handler
import android.os.Looper
import android.view.View
import com.peldarex.android.ui.login.ShpLoginSmsVerificationActivity

/**
 * Main-thread steps after the verification SMS request: kind 0 shows the sent confirmation and
 * scrolls to it, as onCreate does when the sent flag comes back; any other kind (2) dismisses the
 * progress dialog that showLoading opened.
 */
class UiRunnable(val activity: ShpLoginSmsVerificationActivity, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.binding.smsSentView.visibility = View.VISIBLE
                Thread(TaskRunnable(activity, 22, Handler(Looper.getMainLooper()), activity.binding.scrollView)).start()
            }
            else -> activity.progressDialog.dismiss()
        }
    }
}
