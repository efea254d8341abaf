package app.billing

import android.app.Activity
import app.resources5.Action2
import app.resources5.ActionCompletionQueue
import com.peldarex.android.core.common.entity.PeldarexAction
import java.lang.ref.WeakReference

/**
 * Deferred step; kind selects the branch. Kind 6: the queue in target processes the pending
 * entries in payload once the action before them completes.
 */
class BillingQueryFunction(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Action2 {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        (target as ActionCompletionQueue).processPending(
            payload as LinkedHashMap<String, HashMap<PeldarexAction, WeakReference<Activity>>>
        )
    }
}
