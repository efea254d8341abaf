/*
 * Shows actions to the user one after another, and holds back actions that cannot be shown yet.
 * showActionChain performs the first action at once and registers a completion listener for the
 * rest under that action's id. completeActionById later runs each listener registered for a
 * finished id. handleAction and handleActions check the activity and CacheClearer's state, then
 * either show actions or store them in pendingActions, which processPending drains one entry at a
 * time. The listener list and both maps are created on first use and are shared through the single
 * instance from getInstance.
 */
package app.resources5

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.actions.performAction
import app.ads.DispatchCallback
import app.billing.BillingQueryFunction
import app.cache.CacheClearer
import app.cache.ViewIntentListener
import action.dispatch.TaskRunnable
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.QueuedActionCompleteListener
import com.peldarex.android.core.common.entity.PeldarexAction
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

class ActionCompletionQueue {
    /**
     * enqueueCompletionListener adds entries here, and completeActionById removes them once their
     * action id completes.
     */
    private lateinit var queuedListeners: CopyOnWriteArrayList<QueuedActionCompleteListener>
    /**
     * Holds the actions that handleAction and handleActions put off, keyed by the action's
     * hashCode as a string. Insertion order decides which entry processPending takes first. Each
     * inner map holds one action with a weak reference to its activity.
     */
    lateinit var pendingActions: LinkedHashMap<String, HashMap<PeldarexAction, WeakReference<Activity>>>
    /**
     * Has the same shape as pendingActions, but is filled by storeDeferredAction and read through
     * pendingActionMap.
     */
    private lateinit var deferredActions: LinkedHashMap<String, HashMap<PeldarexAction, WeakReference<Activity>>>

    /**
     * Main-looper handler, used only for the delayed TaskRunnable that enqueueCompletionListener
     * posts.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        @Volatile
        private var instance: ActionCompletionQueue? = null

        /** The one queue of the process, created on first use. */
        @JvmStatic
        fun getInstance(): ActionCompletionQueue =
            instance ?: synchronized(this) { instance ?: ActionCompletionQueue().also { instance = it } }
        private val verificationActions = setOf(ActionId.VERIFY_EMAIL, ActionId.VERIFY_SMS)

        fun isVerificationAction(peldarexAction: PeldarexAction): Boolean {
            return try {
                // Matches the id against ActionId names without regard to case, so an id of
                // "verify_sms" becomes VERIFY_SMS and counts. An id that is no ActionId name makes
                // valueOf throw, and the catch turns that into false.
                verificationActions.contains(ActionId.valueOf(peldarexAction.id.uppercase(Locale.ROOT)))
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Takes the first entry of the given map, removes it, and performs its action if the activity
     * is still alive. When entries remain, a copy of them goes into a BillingQueryFunction that is
     * enqueued under the performed action's id, so it runs only when completeActionById gets that
     * id. Example: entries A, B and C perform A and enqueue a copy holding B and C.
     */
    fun processPending(linkedHashMap: LinkedHashMap<String, HashMap<PeldarexAction, WeakReference<Activity>>>) {
        if (linkedHashMap.size >= 1) {
            linkedHashMap.entries.iterator().next().run {
                val key = key
                val value = value

                // An empty inner map ends the call and leaves its entry in the map.
                if (value.size < 1) {
                    return
                }

                val entry = value.entries.iterator().next()
                val key2 = entry.key
                val value2 = entry.value.get()
                // The key is removed before the copy is taken, so the copy holds only the entries
                // still to come.
                linkedHashMap.remove(key)
                val clone = LinkedHashMap(linkedHashMap)
                if (!linkedHashMap.isEmpty()) {
                    enqueueCompletionListener(key2.id, BillingQueryFunction(6, this@ActionCompletionQueue, clone))
                }

                // The weak reference is null once the activity has been collected; the action is
                // then not performed, but any listener for the rest stays enqueued.
                if (value2 != null) {
                    performAction(value2, key2)
                }
            }
        }
    }

    /**
     * Adds each action with a weak reference to the activity. An action whose hashCode string is
     * already a key is skipped, so the first stored activity is kept.
     */
    private fun storePendingActions(list: List<PeldarexAction>, activity: Activity) {
        val it = list.iterator()
        while (it.hasNext()) {
            val peldarexAction = it.next()
            if (this::pendingActions.isInitialized.not()) {
                pendingActions = LinkedHashMap()
            }
            if (!pendingActions.containsKey(peldarexAction.hashCode().toString())) {
                val hashMap: HashMap<PeldarexAction, WeakReference<Activity>> = HashMap()
                hashMap.put(peldarexAction, WeakReference(activity))
                pendingActions.put(peldarexAction.hashCode().toString(), hashMap)
            }
        }
    }

    /** The actions deferred until the user logs in (storeDeferredAction), created on first use. */
    fun pendingActionMap(): LinkedHashMap<String, HashMap<PeldarexAction, WeakReference<Activity>>> {
        if (this::deferredActions.isInitialized.not()) {
            deferredActions = LinkedHashMap()
        }
        return deferredActions
    }

    /**
     * Stores one action the same way as storePendingActions, but into deferredActions and with an
     * activity that may be null.
     */
    fun storeDeferredAction(activity: Activity?, peldarexAction: PeldarexAction) {
        val it = arrayListOf(peldarexAction).iterator()
        while (it.hasNext()) {
            val peldarexAction2 = it.next()
            if (this::deferredActions.isInitialized.not()) {
                deferredActions = LinkedHashMap()
            }
            if (!deferredActions.containsKey(peldarexAction2.hashCode().toString())) {
                val hashMap: HashMap<PeldarexAction, WeakReference<Activity>> = HashMap()
                hashMap.put(peldarexAction2, WeakReference(activity))
                deferredActions.put(peldarexAction2.hashCode().toString(), hashMap)
            }
        }
    }

    /**
     * For a ViewIntentListener activity, while the cache is off or a clear is pending, only
     * verification actions show now and the others go to pendingActions. Otherwise every action
     * shows in order.
     */
    fun handleActions(activity: Activity?, actions: List<PeldarexAction>) {
        if (activity is ViewIntentListener) {
            val cacheClearer = CacheClearer.getInstance()
            if (!cacheClearer.cacheEnabled || cacheClearer.hasPendingClear) {
                val actionsToShow = actions.filter { isVerificationAction(it) }
                val storePendingActions = actions.filter { !isVerificationAction(it) }
                showActionChain(activity, actionsToShow)
                storePendingActions(storePendingActions, activity)
                return
            }
        }
        showActionChain(activity, actions)
    }

    /**
     * Performs the first action and enqueues a DispatchCallback holding the rest under its id.
     * Example: [A, B, C] performs A and registers B and C against A's id. With a null activity
     * nothing is performed, but the callback is still enqueued.
     */
    fun showActionChain(activity: Activity?, actions: List<PeldarexAction>) {
        if (actions.isEmpty()) {
            return
        }
        val mutableList = actions.toMutableList()
        val peldarexAction = mutableList.removeAt(0)
        val remainingActions: MutableList<PeldarexAction> = ArrayList(mutableList)
        // The remaining actions are shown once the first one completes
        if (remainingActions.isNotEmpty()) {
            enqueueCompletionListener(peldarexAction.id, DispatchCallback(this, 2, remainingActions, activity))
        }
        if (activity != null) {
            performAction(activity, peldarexAction)
        }
    }

    fun completeAction(peldarexAction: PeldarexAction?) {
        if (peldarexAction != null) {
            completeActionById(peldarexAction.id)
        }
    }

    /**
     * Runs and removes every queued listener whose id equals actionId. A null id does nothing.
     */
    fun completeActionById(actionId: String?) {
        if (actionId != null) {
            val snapshot = CopyOnWriteArrayList<QueuedActionCompleteListener>()
            if (this::queuedListeners.isInitialized.not()) {
                queuedListeners = CopyOnWriteArrayList()
            }
            val listeners = queuedListeners
            if (listeners != null) {
                val it = listeners.iterator()
                while (it.hasNext()) {
                    // Adding at index 0 reverses the order, so listeners enqueued last run first.
                    // The loop iterates this copy, so removing from queuedListeners does not
                    // disturb it.
                    snapshot.add(0, it.next())
                }
            }
            val it2 = snapshot.iterator()
            while (it2.hasNext()) {
                val queuedActionCompleteListener = it2.next()
                if (queuedActionCompleteListener.actionId != null && queuedActionCompleteListener.actionId == actionId) {
                    queuedActionCompleteListener.isComplete = true
                    if (this::queuedListeners.isInitialized.not()) {
                        queuedListeners = CopyOnWriteArrayList()
                    }
                    val currentListeners = queuedListeners
                    currentListeners?.remove(queuedActionCompleteListener)
                    if (queuedActionCompleteListener.completionListener != null) {
                        val completionListener = queuedActionCompleteListener.completionListener
                        completionListener?.run()
                    }
                }
            }
        }
    }

    /**
     * Registers the listener under actionId and also posts a TaskRunnable for that listener to the
     * main thread after 3000 ms.
     */
    private fun enqueueCompletionListener(actionId: String, completionListener: Action2?) {
        val queuedActionCompleteListener = QueuedActionCompleteListener()
        queuedActionCompleteListener.actionId = actionId
        queuedActionCompleteListener.completionListener = completionListener
        if (this::queuedListeners.isInitialized.not()) {
            queuedListeners = CopyOnWriteArrayList()
        }
        val copyOnWriteArrayList = queuedListeners
        copyOnWriteArrayList?.add(queuedActionCompleteListener)

        handler.postDelayed(
            TaskRunnable(
                queuedActionCompleteListener,
                5,
                this,
                actionId
            ), 3000
        )
    }

    fun handleAction(activity: Activity, peldarexAction: PeldarexAction) {
        val actionList = arrayListOf(peldarexAction)
        // Verification actions, and any activity that is not the main screen, always show at
        // once.
        val actionCacheState = if (isVerificationAction(peldarexAction) || activity !is ViewIntentListener) {
            null
        } else {
            val cacheClearer = CacheClearer.getInstance()
            if (!cacheClearer.cacheEnabled || cacheClearer.hasPendingClear) {
                cacheClearer
            } else {
                null
            }
        }
        // actionCacheState is non-null only when the action must wait, so null means it is shown
        // now.
        if (actionCacheState == null) {
            showActionChain(activity, actionList)
        } else {
            storePendingActions(actionList, activity)
        }
    }
}
