/*
 * Handles a click that may show a confirmation dialog. The base class's requireLogin check runs
 * first, and the dialog appears only when that check returns false and the host is still
 * reachable. The positive button hands this listener to DialogClickListener with code 3, so the
 * follow-up work runs there. The repository, dispatcher, scope and tracker are public so that the
 * code reached through the dialog can read them.
 */
package app.item.question

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleCoroutineScope
import account.ActivityRepository
import app.callbacks.DialogClickListener
import app.callbacks.DialogClickListener2
import app.resources.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import auth.BaseLoginClickListener
import provider.ActivityProvider as ShpBasicFunctions
import session.PingSessionManager
import app.account.SessionManager2
import kotlinx.coroutines.CoroutineDispatcher
import java.lang.ref.WeakReference

/**
 * activityWeakReference is cast to WeakReference<ShpBasicFunctions> without a check on its
 * contents; onClick later treats the referent as a host with getHostActivity.
 */
class MarkAsSoldClickListener(activityWeakReference: WeakReference<*>,
                              fragmentWeakReference: WeakReference<*>,
                              activityResultLauncher: ActivityResultLauncher<Intent>,
                              val markItemAsSoldApi: ActivityRepository,
                              val dispatcher: CoroutineDispatcher?,
                              val coroutineScope: LifecycleCoroutineScope,
                              val tracker: PingSessionManager?,
                              authState: SessionManager2) : BaseLoginClickListener(activityWeakReference as WeakReference<ShpBasicFunctions>, fragmentWeakReference, activityResultLauncher, authState) {
    override fun onClick(view: View?) {
        // The view is stored on the base class before the login check, so it is set even when no
        // dialog follows.
        this.view = view
        // requireLogin receives the launcher from the base class; when it returns true, this
        // method shows nothing.
        if (!requireLogin(launcher)) {
            val converter = activityRef.get()
            // A cleared host reference means the click has no visible effect.
            if (converter != null) {
                val context: Context = converter.getHostActivity()
                MaterialAlertDialogBuilder(context)
                        .setTitle(context.resources.getString(R.string.Mark_listing_as_sold))
                        .setMessage(context.resources.getString(R.string.listing_delist_mark_as_sold_elsewhere_confirmation))
                        .setPositiveButton(context.resources.getString(R.string.Yes), DialogClickListener(this, 3))
                        .setNegativeButton(context.resources.getString(R.string.No), DialogClickListener2(21))
                        .create().show()
            }
        }
    }
}
