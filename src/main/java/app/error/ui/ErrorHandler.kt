/*
 * Declares how a PeldarexError is presented for a caller, and adds helpers that resolve the caller
 * (an Activity, a Fragment or anything else) to a host activity or context.
 */
package app.error.ui

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.peldarex.android.core.common.error.PeldarexError

public abstract class ErrorHandler {

    public companion object {

        @JvmStatic
        public fun findFragmentActivity(caller: Any): FragmentActivity? {
            return when (caller) {
                is FragmentActivity -> caller
                is Fragment -> caller.activity
                else -> null
            }
        }

        @JvmStatic
        public fun findContext(caller: Any): Context? {
            // Any Activity qualifies here, while findFragmentActivity accepts only a
            // FragmentActivity. A Fragment yields its activity, which is null while it is
            // detached.
            return when (caller) {
                is Activity -> caller
                is Fragment -> caller.activity
                else -> null
            }
        }
    }

    public abstract fun handle(error: PeldarexError, caller: Any)
}
