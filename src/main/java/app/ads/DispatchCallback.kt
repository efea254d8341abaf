/*
 * Implements several callback interfaces (native ads, transport scheduling, billing, tasks, remote
 * config, cancellation) in one class whose constructor values are untyped. Each callback casts
 * owner, arg1 and arg2 to the types it needs and forwards them to the owner or a static helper, so
 * an instance only works for the callback matching the values it was built with; a mismatch throws
 * ClassCastException. NativeAdManager, for example, builds it with classId 0, itself as owner, the
 * width ratio and the AdComponent for onNativeAdLoaded.
 */
package app.ads

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.os.CancellationSignal
import androidx.transition.FragmentTransitionSupportAccess
import androidx.transition.Transition
import app.activity.flow.ActivityFlow
import app.activity.flow.BillingResultListener
import app.billing.ProductDetailsRequest as BillingParamsBuilder
import app.resources10.R
import app.resources5.Action2
import app.resources5.ActionCompletionQueue
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams as BillingQuery
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.DefaultSchedulerAccess
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasksAccess
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.peldarex.android.ads.NativeCardAdView
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.component.AdComponent
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import java.util.concurrent.atomic.AtomicBoolean
import ui.ads.holders.AdComponentListener

// Shared callback; classId selects which behaviour the subscribe and then callbacks use.
class DispatchCallback(
        val owner: Any?,
        val classId: Int,
        val arg1: Any?,
        val arg2: Any?
) : NativeAd.OnNativeAdLoadedListener, SynchronizationGuard.CriticalSection<Any?>, Action2, CancellationSignal.OnCancelListener, SingleOnSubscribe<Any>, Continuation<Any?, Any?>, OnSuccessListener<Any?> {

    /**
     * As Action2, owner is the ActionCompletionQueue, arg2 the Activity and arg1 the list of
     * actions shown as a chain.
     */
    override fun run() {
        (owner as ActionCompletionQueue).showActionChain(arg2 as Activity, arg1 as ArrayList<PeldarexAction>)
    }

    /**
     * Critical section run under the SynchronizationGuard. owner is the DefaultScheduler, arg1 the
     * TransportContext and arg2 the event, and the result of DefaultScheduler's critical section goes back to the
     * guard unchanged.
     */
    override fun execute(): Any? {
        val eventInternal = arg2 as EventInternal
        return DefaultSchedulerAccess.persistAndSchedule(owner as DefaultScheduler, arg1 as TransportContext, eventInternal)
    }

    /**
     * Cancellation hook. arg2 is the Runnable that FragmentTransitionSupport's cancel listener runs along with
     * owner and the Transition in arg1.
     */
    override fun onCancel() {
        val runnable = arg2 as Runnable
        FragmentTransitionSupportAccess.onTransitionCancel(owner as Runnable, arg1 as Transition, runnable)
    }

    /**
     * Builds a card for a loaded native ad and publishes it to the NativeAdManager in owner.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // NativeAdData supplies the headline, call to action and NativeAd used below.
        val nativeAdData = NativeAdData(nativeAd)
        val nativeAdManager = owner as NativeAdManager
        val nativeCardAdView = NativeCardAdView(nativeAdManager.context)
        // Inflated with attachToRoot false, then added by hand after removeAllViews so the card
        // holds only this layout.
        val inflate = LayoutInflater.from(nativeCardAdView.context).inflate(R.layout.view_native_ad_card, nativeCardAdView, false)
        nativeCardAdView.removeAllViews()
        nativeCardAdView.addView(inflate)
        nativeCardAdView.nativeAdView = inflate.findViewById<NativeAdView>(R.id.unifiedNativeAdView)
        nativeCardAdView.mediaView = inflate.findViewById<MediaView>(R.id.adMediaView)
        nativeCardAdView.titleView = inflate.findViewById<TextView>(R.id.adHeadlineView)
        nativeCardAdView.subtitleView = inflate.findViewById<TextView>(R.id.adCtaView)
        // Registers the media, call-to-action and headline views with the NativeAdView before
        // setNativeAd runs below.
        nativeCardAdView.nativeAdView?.setMediaView(nativeCardAdView.mediaView)
        nativeCardAdView.nativeAdView?.setCallToActionView(nativeCardAdView.subtitleView)
        nativeCardAdView.nativeAdView?.setHeadlineView(nativeCardAdView.titleView)
        nativeCardAdView.titleView?.setText(nativeAdData.headline)
        nativeCardAdView.subtitleView?.setText(nativeAdData.callToAction)
        nativeCardAdView.mediaView?.setOnHierarchyChangeListener(AdChildViewListener(nativeCardAdView, nativeAdData, 1))
        nativeCardAdView.nativeAdView?.setNativeAd(nativeAdData.nativeAd)
        // arg1 is the width ratio factor passed to loadAds and may be null.
        nativeCardAdView.setAspectRatioForAdAssets(arg1 as Int?)
        val adComponent = arg2 as AdComponent
        // Replaces the null placeholder that loadAds stored for this component.
        nativeAdManager.adViews[adComponent] = nativeCardAdView
        val adComponentListener: AdComponentListener? = nativeAdManager.viewHolders[adComponent]
        // If bindAdView already registered a holder, the card is bound now with 0; otherwise a
        // later bindAdView call returns it from adViews.
        if (adComponentListener != null) {
            adComponentListener.bindAdComponent(adComponent, nativeCardAdView, 0)
        }
    }

    /**
     * owner is the RolloutsStateSubscriptionsHandler, arg1 a Task and arg2 the subscriber; the
     * success value must be a ConfigContainer and is passed on with them.
     */
    override fun onSuccess(obj: Any?) {
        val container = obj as ConfigContainer
        RolloutsStateSubscriptionsHandler.a(owner as RolloutsStateSubscriptionsHandler, arg1 as Task<*>, arg2 as RolloutsStateSubscriber, container)
    }

    /**
     * Every classId wraps the emitter in a BillingResultListener with arg2 as the ActivityFlow.
     * Only the BillingClient call and the type of arg1 differ.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (classId) {
            // classId 4 acknowledges the purchase described by the AcknowledgePurchaseParams in
            // arg1.
            4 -> {
                val listener = BillingResultListener(emitter, arg2 as ActivityFlow)
                val params = arg1 as AcknowledgePurchaseParams
                (owner as BillingClient).acknowledgePurchase(params, listener)
                return
            }
            // classId 5 treats arg1 as a product type string, builds a request from it and queries
            // purchases of that type.
            5 -> {
                val builder = BillingParamsBuilder()
                builder.productType = arg1 as String
                val params = builder.build()
                val listener = BillingResultListener(emitter, arg2 as ActivityFlow)
                (owner as BillingClient).queryPurchasesAsync(params, listener)
                return
            }
            else -> {
                val listener = BillingResultListener(emitter, arg2 as ActivityFlow)
                val query = arg1 as BillingQuery
                (owner as BillingClient).queryProductDetailsAsync(query, listener)
                return
            }
        }
    }

    /**
     * The continuation's result is whatever the chosen helper returns for the completed task.
     */
    override fun then(task: Task<Any?>): Any? {
        when (classId) {
            // classId 7 passes the task to raceContinuation with the TaskCompletionSource in
            // owner, the AtomicBoolean in arg1 and the CancellationTokenSource in arg2.
            7 -> {
                val flag = arg1 as AtomicBoolean
                val tokenSource = arg2 as CancellationTokenSource
                return CrashlyticsTasksAccess.raceContinuation(owner as TaskCompletionSource<*>, flag, tokenSource, task)
            }
            // classId 8 hands owner, both stored tasks and the completed task to
            // FirebaseRemoteConfig.h.
            8 -> {
                val other = arg2 as Task<*>
                return FirebaseRemoteConfig.h(owner as FirebaseRemoteConfig, arg1 as Task<*>, other, task)
            }
            else -> {
                val other = arg2 as Task<*>
                return ConfigRealtimeHttpClient.b(owner as ConfigRealtimeHttpClient, arg1 as Task<*>, other, task)
            }
        }
    }
}
