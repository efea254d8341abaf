/*
 * A lifecycle observer that runs the given action every time its owner reaches the resumed state.
 */
package app.checkout.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ResumeObserver(private val action: () -> Unit) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        action()
    }
}
