/*
 * Packs many small deferred jobs into one Runnable. The value of kind picks the job, and target,
 * first and second are cast to whatever that job needs, so a wrong pairing of kind and arguments
 * throws ClassCastException only when run. Some kinds update app screens or deliver Retrofit
 * callbacks. Others complete a queued action or hand their arguments to SDK access methods. Every
 * effect is a side effect on the received objects.
 */
package action.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.ValueCallback
import android.widget.ScrollView
import androidx.room.QueryInterceptorDatabaseAccess
import app.cache.ViewIntentListener
import app.resources5.ActionCompletionQueue
import com.adyen.threeds2.internal.api.ImageDownloader
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.TaskAccess
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.LoginMethodHandlerAccess
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.peldarex.android.core.common.entity.QueuedActionCompleteListener
import com.peldarex.android.core.common.entity.item.DialogItem
import com.peldarex.android.core.common.entity.item.SeenState
import com.peldarex.android.dialog.ItemDialogActivity
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorAddressFragment
import com.peldarex.android.feature.location.ui.SelectLocationActivity
import com.peldarex.android.ui.login.ShpLoginSmsVerificationActivity
import com.peldarex.android.ui.tab.MainActivity
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import app.dispatch2.DispatchHandler
import app.resources.SuggestionAdapter
import app.runnables.PostedUiTask
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.RetrofitAccess

class TaskRunnable(
    val target: Any?,
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // The cast only checks that target is a PeldarexActionPerformer; the value is not
                // used further.
                target as PeldarexActionPerformer
                val activity = first as Activity
                // Only activities implementing ViewIntentListener get the toggle url, which falls
                // back to an empty string when the intent lacks extra_toggle_url.
                if (activity is ViewIntentListener) {
                    val intent = second as Intent
                    val toggleUrl = intent.getStringExtra("extra_toggle_url") ?: ""
                    (activity as MainActivity).mainViewModel.toggleUrl.value = toggleUrl
                }
            }
            // Focuses target, then scrolls the fragment's scroll view so the second view's top
            // edge is at the top; binding must be non-null here or !! throws.
            1 -> {
                (target as View).requestFocus()
                val binding = (first as ZalsaLorAddressFragment).binding!!
                val top = (second as View).top
                (binding.twelfthView as ScrollView).scrollTo(0, top)
            }
            // Sets the suggestion adapter after first clearing it. The drop-down is opened here
            // only for an empty list, and any exception from the view is swallowed.
            2 -> {
                val selectLocationActivity = target as SelectLocationActivity
                val suggestionAdapter = first as SuggestionAdapter
                val list = second as List<*>
                try {
                    selectLocationActivity.binding.searchInput.setAdapter<SuggestionAdapter>(null)
                    selectLocationActivity.binding.searchInput.setAdapter(suggestionAdapter)
                    if (list.isEmpty()) {
                        selectLocationActivity.binding.searchInput.showDropDown()
                    }
                } catch (e: Exception) {
                }
            }
            // Delivers a Retrofit result. If the wrapped call was canceled in the meantime, the
            // callback gets onFailure with IOException("Canceled") instead, so a canceled caller
            // never sees onResponse.
            3 -> {
                val call = (target as DispatchHandler).delegate as Call<Any?>
                val canceled = RetrofitAccess.delegate(call).isCanceled
                val callback = first as Callback<Any?>
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, second as Response<Any?>)
                }
            }
            // Passes the throwable unchanged to onFailure, paired with the wrapped call.
            4 -> {
                val call = (target as DispatchHandler).delegate as Call<Any?>
                (first as Callback<Any?>).onFailure(call, second as Throwable)
            }
            // Completes the queued action by id only while the listener is not yet complete, so a
            // run after completion does nothing.
            5 -> {
                if (!(target as QueuedActionCompleteListener).isComplete) {
                    (first as ActionCompletionQueue).completeActionById(second as String)
                }
            }
            // Kinds 6 and 7 pass SQL text with bind arguments, or with a query program, to the
            // Room query callback; target, and for kind 7 second, must be non-null.
            6 -> {
                val bindArgs = second as Array<Any?>
                QueryInterceptorDatabaseAccess.execSQLCallback(target!!, first as String, bindArgs)
            }
            7 -> {
                val program = second!!
                QueryInterceptorDatabaseAccess.queryCallback(target!!, first as String, program)
            }
            // Kinds 8 to 11 only cast target, first and second and pass them on in that order;
            // target must be the matching SDK object.
            8 -> {
                val reference = second as WeakReference<*>
                ImageDownloader.a(target as ImageDownloader, first as String, reference)
            }
            9 -> {
                val valueCallback = second as ValueCallback<Boolean>
                ApsAdViewImpl.d(target as ApsAdViewImpl, first as String, valueCallback)
            }
            10 -> {
                val result = first as ApsResult
                ApsAsyncUtil.a(target as ApsAsyncUtil.ApsExecutionListener, result, second)
            }
            11 -> {
                val purpose = second as FriendlyObstructionPurpose
                DtbOmSdkSessionManager.c(target as DtbOmSdkSessionManager, first as View, purpose)
            }
            12 -> {
                // The served Facebook SDK (16.0.0) has no BillingClientVersion; its
                // startIapLogging(Context) runs this logging step for the billing library it knows.
                InAppPurchaseAutoLogger.startIapLogging(second as Context)
            }
            // Runs one Bolts task step with the cancellation token, completion source and callable
            // passed together.
            13 -> {
                val source = first as TaskCompletionSource<Any?>
                val callable = second as Callable<Any?>
                TaskAccess.callStep(target as CancellationToken, source, callable)
            }
            // Kinds 14 and 15 pass a login request and its result bundle to the custom-tab or
            // native-app login handler respectively.
            14 -> {
                val bundle = second as Bundle
                LoginMethodHandlerAccess.customTabComplete(target as CustomTabLoginMethodHandler, first as LoginClient.Request, bundle)
            }
            15 -> {
                val bundle = second as Bundle
                LoginMethodHandlerAccess.nativeAppSuccess(target as NativeAppLoginMethodHandler, first as LoginClient.Request, bundle)
            }
            // Kinds 16 to 19 hand a Firebase Performance session or metric to the session or
            // transport manager; the metric kinds also pass the app process state.
            16 -> {
                val session = second as PerfSession
                SessionManager.b(target as SessionManager, first as Context, session)
            }
            17 -> {
                val state = second as ApplicationProcessState
                TransportManager.f(target as TransportManager, first as GaugeMetric, state)
            }
            18 -> {
                val state = second as ApplicationProcessState
                TransportManager.c(target as TransportManager, first as TraceMetric, state)
            }
            19 -> {
                val state = second as ApplicationProcessState
                TransportManager.d(target as TransportManager, first as NetworkRequestMetric, state)
            }
            20 -> {
                val container = second as ConfigContainer
                ConfigGetParameterHandler.a(target as BiConsumer<String, ConfigContainer>, first as String, container)
            }
            // Marks the entry for the given activity id as seen and refreshes changed rows. It is
            // skipped while the RecyclerView computes layout, since notifying item changes then
            // throws.
            21 -> {
                val itemDialogActivity = target as ItemDialogActivity
                if (!itemDialogActivity.getBinding().recyclerView.isComputingLayout) {
                    val dialogItemAdapter = itemDialogActivity.dialogAdapter
                    if (dialogItemAdapter != null) {
                        // A null second matches entries whose activity id is empty.
                        val activityId = second as String? ?: ""
                        // Positions start at 1 and advance only for entries with a non-null
                        // SeenState, so other entries take no position.
                        var position = 1
                        // Once the matching entry is marked seen, later seen entries are toggled back
                        var markedSeen = false
                        // Iterates a snapshot copy of the items. Example with id x and entries A
                        // (x, unseen), B (seen), C (no state): A is toggled at position 1 and
                        // markedSeen set. B is toggled back to unseen at position 2. C is skipped
                        // without moving position.
                        for (item in ArrayList(dialogItemAdapter.items)) {
                            // Each item must be a DialogItem whose data is a SeenState or null;
                            // other data throws at the cast.
                            val seenState = (item as DialogItem<*>).data as SeenState?
                            if (seenState != null) {
                                if (seenState.getActivityId() == activityId && !seenState.wasSeen()) {
                                    seenState.toggleSeen()
                                    dialogItemAdapter.notifyItemChanged(position)
                                    markedSeen = true
                                } else if (seenState.wasSeen() && markedSeen) {
                                    seenState.toggleSeen()
                                    dialogItemAdapter.notifyItemChanged(position)
                                }
                                position++
                            }
                        }
                    }
                }
            }
            else -> {
                // Waits 100 ms before posting the scroll. If interrupted, logProductType is called
                // on the verification screen's logger, and the scroll is still posted.
                try {
                    Thread.sleep(100L)
                } catch (e: InterruptedException) {
                    (target as ShpLoginSmsVerificationActivity).logger.logProductType()
                }
                // The scroll task runs on the Handler passed as first, against the ScrollView
                // passed as second.
                val scrollTask = PostedUiTask(second as ScrollView, 23)
                (first as Handler).post(scrollTask)
            }
        }
    }
}
