package app.reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports failures that the app handles and goes on from, as Crashlytics non-fatals.
 */
class ErrorReporter {

    /** Records a failure that the caller handled as a non-fatal. */
    fun report(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    companion object {
        /**
         * For catch blocks that keep no exception: records one made here, whose stack trace names
         * the caller.
         */
        @JvmStatic
        fun report() {
            FirebaseCrashlytics.getInstance().recordException(Exception("Handled exception"))
        }
    }
}
