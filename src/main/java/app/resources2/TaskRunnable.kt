/*
 * Packs unrelated deferred jobs into one Runnable. The integer kind picks the branch in run, and
 * target is cast to that branch's type, so a mismatched pair fails with ClassCastException only
 * when the job runs. The two secondary constructors fix the pairing for kinds 0 and 1; every other
 * kind is built from target and kind directly.
 */
package app.resources2

import android.view.View
import android.webkit.WebView

import android.content.ServiceConnection
import com.android.billingclient.api.BillingServiceConnectionAccess
import com.bumptech.glide.RequestManager
import com.bumptech.glide.RequestManagerAccess
import com.rd.PageIndicatorView
import app.core.handlers.RestrictionHandler
import java.util.ArrayDeque
import com.peldarex.android.core.common.entity.CacheAdType
import com.peldarex.android.profile.ProfileFragment

import java.lang.ref.WeakReference

import app.accounts.BannerAdListener
import app.ads.NativeAdData
import app.asynctask.BaseTask
import app.asynctask.ResetTask
import java.lang.ref.ReferenceQueue
import app.compat.ViewUtils2
import app.core.handlers.AccountSyncManager as ReferenceCleaner
import app.taskclient.TaskClient
import app.util.CommonUtils
import app.webbridge.WebViewBridge as WebViewHolder

// Runs one of several jobs, selected by kind; each kind expects its own target type.
class TaskRunnable(val target: Any?, val kind: Int) : Runnable {

  constructor(holder: WebViewHolder) : this(holder.webView, 1)

  /**
   * The holder is held weakly, so a pending run does not keep it alive; once the reference is
   * cleared, kind 0 does nothing.
   */
  constructor(request: LocationListenerHolder) : this(WeakReference(request), 0)

  override fun run() {
    when (kind) {
      0 -> {
        val request = (target as WeakReference<*>).get() as LocationListenerHolder?
        if (request != null) {
          val completed = request.isRunning
          // Once the flag is true, later runs leave the loading state alone.
          if (!completed.get()) {
            completed.set(true)
            request.listener.fragment.setLoading(false)
          }
        }
      }
      1 -> (target as WebView).destroy()
      2 -> {
        val taskContext = (target as TaskClient).taskContext
        val task: BaseTask = ResetTask(taskContext)
        val handler: RestrictionHandler = target.handler
        task.callback = handler
        @Suppress("UNCHECKED_CAST")
        (handler.second as ArrayDeque<BaseTask>).add(task)
        // The reset task starts at once only when third is null; otherwise it waits in the deque
        // behind earlier tasks.
        if (handler.third == null) {
          handler.executeNext()
        }
      }
      3 -> {
        val client = target as ServiceConnection
        val billingClient = BillingServiceConnectionAccess.billingClient(client)
        BillingServiceConnectionAccess.setConnectionState(billingClient, 0)
        val result = BillingServiceConnectionAccess.serviceTimeoutResult()
        // The same result object is logged and then reported to the connection, so the log and the
        // setup callback agree.
        BillingServiceConnectionAccess.logFailure(billingClient, 24, 6, result)
        BillingServiceConnectionAccess.reportSetupFinished(client, result)
      }
      4 -> {
        val requestManager = target as RequestManager
        RequestManagerAccess.lifecycle(requestManager).addListener(requestManager)
      }
      // The exception is rethrown, as the cause, on whatever thread runs this job.
      5 -> throw RuntimeException(target as Exception)
      6 -> {
        val fragment = target as ProfileFragment
        if (fragment.adConfig.shouldShowAd(true)) {
          if (fragment.activity != null && !ViewUtils2.isTrue(fragment.activity?.isFinishing) && !ViewUtils2.isTrue(fragment.activity?.isDestroyed)) {
            val listener = BannerAdListener(fragment.requireContext(), fragment)
            val adsProvider = fragment.adTracker
            val queue = adsProvider.myPeldarexQueue
            // The ad is taken from the queue before its type is checked, so an item of neither
            // type is dropped and the ad views are cleared.
            val data = queue.poll()
            adsProvider.notifyListener(queue, CacheAdType.MY_PELDAREX)
            when (data) {
              is NativeAdData -> listener.onBannerAdResponse(data)

              is View -> listener.onBannerAdLoaded(data)

              else -> {
                fragment.profileBinding?.adContainer?.removeAllViews()
                fragment.profileBinding?.secondView?.let { CommonUtils.setVisibleOrGone(it, false) }
              }
            }
          }
        } else fragment.profileBinding?.secondView?.let { CommonUtils.setVisibleOrGone(it, false) }
      }
      7 -> {
        // The priority is lowered for the thread running this job, and it is not restored after
        // the wrapped runnable finishes.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
        (target as Runnable).run()
      }
      8 -> {
        val cleaner = target as ReferenceCleaner
        // Drains the reference queue until an interrupt, which restores the flag and ends the loop.
        while (true) {
          try {
            while (true) {
              // remove blocks until a reference is queued, and each reference is handed to
              // evictResource.
              cleaner.evictResource((cleaner.imageLoader as ReferenceQueue<*>).remove() as WeakReference<*>)
            }
          } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            return
          }
        }
      }
      else -> {
        // Every kind other than 0 to 8 lands here. The running animation is cancelled first, so
        // the 250 ms fade to alpha 0 starts from the current alpha.
        val view = target as PageIndicatorView
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(250L)
      }
    }
  }
}
