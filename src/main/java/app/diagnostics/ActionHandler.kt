/*
 * Bundles several unrelated callbacks into one RxJava Consumer and Function. The kind value picks
 * the branch that accept or apply runs, and every branch casts target to the one type it needs, so
 * a handler built with a mismatched target and kind fails with ClassCastException only when it is
 * called. Two secondary constructors fix the pairing: one wraps preferences in a BehaviorSubject
 * for sendLogEvents, the other creates a new TaskCallback for the logging methods. The logging
 * methods record each entry in that TaskCallback, and error and warning entries are also written
 * to Logcat.
 */
package app.diagnostics

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import app.resources5.MessageBroadcasts
import app.resources9.AnimResources
import app.callbacks4.TaskCallback
import app.resources10.StringResources
import app.resources6.AnimRes
import app.logging.LogEntry
import app.subscription.PurchaseCompleteAction
import app.profile.SelectorFunction
import app.listing.viewholder.ItemViewHolder
import app.sync.BackgroundWorkFunction
import app.user.api.UserProfileApi
import app.resources7.buildIntent
import com.peldarex.android.core.common.cascader.CascaderActivity
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.KibanaLogEventList
import com.peldarex.android.core.common.entity.cascader.CascaderType
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.feature.buynow.buyerprotection.BuyerProtectionInfoActivity
import com.peldarex.android.feature.buynow.fundsavailable.FundsAvailableActivity
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.feature.listing.sell.SellingItemActivity
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Shared handler whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class ActionHandler(
    val target: Any,
    val kind: Int
) : Consumer<Any>,
    Function<Any, Any> {

    /**
     * The view argument is dropped and only the activity becomes target, so this form suits the
     * accept branches that cast target to an activity.
     */
    constructor(view: ViewGroup, activity: AppCompatActivity, kind: Int) : this(activity, kind)

    /**
     * The BehaviorSubject starts with the preferences as its current value, so firstOrError in
     * sendLogEvents emits at once.
     */
    constructor(target: SharedPreferences) : this(BehaviorSubject.createDefault(target), 6)

    /**
     * Each handler built with no arguments gets its own TaskCallback, which is where the log
     * methods store their entries.
     */
    constructor() : this(TaskCallback(), 7)

    fun logError(tag: String?, msg: String, error: Throwable?) {
        val entry: LogEntry = LogEntry(
            Log.ERROR,
            tag,
            error,
            msg
        )
        (target as TaskCallback).addEntry(entry)
        // The entry is stored before the Logcat call, with the same tag, message and throwable.
        Log.e(tag, msg, error)
    }

    /**
     * Verbose entries are only stored in the TaskCallback and are never written to Logcat.
     */
    fun logVerbose(tag: String?, msg: String) {
        val entry: LogEntry = LogEntry(
            Log.VERBOSE,
            tag,
            null,
            msg
        )
        (target as TaskCallback).addEntry(entry)
    }

    fun logWarning(tag: String?, msg: String?) {
        val entry: LogEntry = LogEntry(
            Log.WARN,
            tag,
            null,
            msg
        )
        (target as TaskCallback).addEntry(entry)

        Log.w(tag, msg)
    }

    /**
     * Builds the chain that sends the given log events and subscribes to the resulting Completable.
     */
    @Suppress("UNCHECKED_CAST")
    fun sendLogEvents(eventList: KibanaLogEventList?) {
        val subject = target as BehaviorSubject<SharedPreferences>
        // Both the success and error callbacks are empty, so a failure while sending is dropped,
        // and the returned Disposable is not kept.
        subject.firstOrError()
            .flatMapCompletable(TaskCallback(BackgroundWorkFunction(13, this, eventList), 20) as Function<SharedPreferences, CompletableSource>)
            .subscribe({}, {})
    }

    fun handleItemRemoval(shpItem: Item, status: Boolean) {
        // Needs an ItemViewHolder as target. A true status broadcasts the item under
        // cancellation_remove_item; false shows the retry message through the fragment listener,
        // with a null second argument.
        val holder = target as ItemViewHolder
        if (status) {
            val context = (holder.binding.root as ConstraintLayout).context
            MessageBroadcasts.broadcastMessageWithObject(context, "cancellation_remove_item", shpItem)
        } else {
            holder.fragmentListener.showLoadError(
                (holder.binding.root as ConstraintLayout).context.getString(StringResources.please_try_again),
                null
            )
        }
    }

    /**
     * Kind 5 maps SharedPreferences to a Completable that runs a PreferencesAction. Every other
     * kind treats the input as a PeldarexResponse and converts it through UserProfileApi.
     */
    override fun apply(o: Any): Any {
        when (kind) {
            5 -> {
                val preferences = o as SharedPreferences
                // Requires a SelectorFunction target; CompletableFromAction runs the action on
                // every subscription, not when this method returns.
                return CompletableFromAction(PurchaseCompleteAction(2, preferences, target as SelectorFunction))
            }

            else -> {
                val response = o as PeldarexResponse<*>
                return (target as UserProfileApi).toUser(response)
            }
        }
    }

    /**
     * The emitted value is ignored. Kind 0 finishes the buyer-protection screen, 1 opens category
     * selection, 2 saves, and any other kind leaves the funds screen.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> (target as BuyerProtectionInfoActivity).finish()
            1 -> {
                val activity = target as SellItemActivity
                // This is null when no category has been chosen yet, and is then passed as a null
                // extra.
                val key: String? = (activity.sellViewModel.categoryLiveData.value as Category?)?.key

                val listingTitle: String = (activity.binding.titleView.binding.secondChild as EditText)
                    .text.toString()

                val cascaderIntent: Intent = Intent(activity, CascaderActivity::class.java).putExtras(
                    bundleOf(
                        "EXTRA_CASCADER_KEY" to key,
                        "EXTRA_CASCADER_TYPE" to CascaderType.ListableCategories,
                        "EXTRA_LISTING_TITLE" to listingTitle
                    )
                )
                // Launches through the activity's cascaderLauncher instead of startActivity, with
                // a slide-in-from-bottom enter animation and no exit movement.
                activity.cascaderLauncher.launch(
                    cascaderIntent,
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity,
                        AnimRes.slide_in_from_bottom_with_alpha,
                        AnimRes.no_move_animation
                    )
                )
            }
            2 -> (target as SellingItemActivity).onSaveClicked()
            else -> {
                val activity = target as FundsAvailableActivity
                val transitionBundle: Bundle? =
                    ActivityOptionsCompat.makeCustomAnimation(
                        activity, AnimResources.slide_in_from_right,
                        AnimResources.slide_out_to_bottom
                    ).toBundle()

                activity.startActivity(
                    buildIntent(activity, false, true),
                    transitionBundle
                )
                // Finishing after the start removes the funds screen from the back stack, so
                // pressing back does not return to it.
                activity.finish()
            }
        }
    }
}
