package app.ui

import android.app.Activity

/**
 * Ways a screen ends.
 */
object ActivityUtils {

    /** Ends the screen without a result. */
    @JvmStatic
    fun close(activity: Activity) {
        activity.finish()
    }

    /** Ends the screen with RESULT_OK, which tells the screen that opened it that the job is done. */
    @JvmStatic
    fun handleSuccess(activity: Activity) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
