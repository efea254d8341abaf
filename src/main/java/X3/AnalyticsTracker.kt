package X3

import android.content.Context
import com.peldarex.android.utils.AppUtils

/** The Facebook permissions that connecting an account asks for. */
object AnalyticsTracker {

    @Suppress("UNUSED_PARAMETER")
    fun readPermissions(context: Context): List<String> = AppUtils.FACEBOOK_PERMISSIONS
}
