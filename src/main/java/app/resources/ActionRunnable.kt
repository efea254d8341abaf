/*
 * Runs one posted task chosen by the integer kind: run() casts target and payload to the types
 * that kind expects and does a single UI update, navigation, preference write or library callback.
 * Kinds 0 to 28 have their own branches, and every other value, negatives included, falls to the
 * last branch. No cast is checked against kind, so a mismatched pair throws ClassCastException, or
 * NullPointerException where target is forced non-null. Kind 21 may post a new ActionRunnable of
 * kind 21 onto a RecyclerView, so its work waits until that list is not computing layout.
 */
package app.resources

import app.resources5.ActionCompletionQueue
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import java.util.concurrent.Executor
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPoolAccess
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.constraintlayout.motion.widget.ViewTransitionAccess
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.DispatchQueueAccess
import androidx.recyclerview.widget.RecyclerView
import androidx.room.MultiInstanceInvalidationClientAccess
import androidx.window.embedding.SplitListenerWrapperAccess
import androidx.window.layout.adapter.sidecar.SidecarWindowBackendAccess
import androidx.window.layout.WindowLayoutInfo
import com.adyen.threeds2.internal.api.ImageDownloader
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.amazon.aps.ads.util.adview.ApsAdViewWebBridge
import com.criteo.publisher.advancednative.CriteoNativeAd
import com.criteo.publisher.advancednative.CriteoNativeLoader
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.FacebookLambdasAccess
import com.facebook.GraphRequestBatch
import com.facebook.ProgressOutputStream
import com.facebook.appevents.aam.MetadataViewObserverAccess
import com.facebook.applinks.AppLinkData
import com.peldarex.android.ExpandableLayout
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.PeldarexMessageAction
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.item.DialogItem
import com.peldarex.android.core.common.entity.item.SeenState
import com.peldarex.android.core.common.entity.ping.FeatureFlags
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.customviews.StateTextView
import com.peldarex.android.core.customviews.horizontalphotoview.HorizontalPhotosView
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.login.EmailConfirmationActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import app.animation.AnimatorUpdater
import app.resources10.AnimationResIds
import app.res.ColorResources
import app.resources10.DrawableResources
import app.ui.binding.MultiLayoutBinding
import app.discover2.ListPageState
import app.common.result.IntPair
import app.cache.EventDispatcher
import app.cache.IntentHandler
import app.cache.UrlRouter
import app.compat.ViewUtils2 as NumberUtils
import app.compat.ViewUtils2
import app.compat.setVisibleOrGone
import com.peldarex.android.utils.Logger
import app.photos.ScrollStep
import app.profile.helper.ContextHolder
import app.resources5.FeatureFlagsStore
import app.resources5.LocationRepository
import app.resources5.MessageBroadcasts
import analytics.TrackedEvent

/**
 * Runnable that performs one of several posted actions, chosen by [kind],
 * on [target] with [payload].
 */
class ActionRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as DialogActivity
                // The whole pass is skipped while the RecyclerView is computing layout, because
                // RecyclerView throws IllegalStateException on notifyItemChanged during layout;
                // this branch does not retry later.
                if (!activity.binding.recyclerView.isComputingLayout) {
                    activity.dialogAdapter?.let { adapter ->
                        val newActivityId = payload as String
                        // Once an unseen item whose activity id equals the payload is toggled,
                        // every later seen item is toggled too. Example with payload "x" and items
                        // A(x, unseen), B(y, seen), C(z, seen): A matches, B is toggled, C is
                        // toggled. Items before the match are left alone.
                        var selectedSeen = false

                        // iterate over a copy of the adapter's items
                        val tempArray = ArrayList(adapter.items)
                        for ((index, item) in tempArray.withIndex()) {
                            val seen = (item as DialogItem<*>).data as SeenState
                            // The continue stops an item toggled here from also reaching the match
                            // test below in the same pass.
                            if (selectedSeen && seen.wasSeen()) {
                                seen.toggleSeen()
                                adapter.notifyItemChanged(index)
                                continue
                            }
                            if (newActivityId == seen.getActivityId() && seen.wasSeen().not()) {
                                seen.toggleSeen()
                                adapter.notifyItemChanged(index)
                                selectedSeen = true
                            }
                        }
                    }
                }
            }
            1 -> {
                MetadataViewObserverAccess.process(target as View, payload)
            }
            2 -> {
                val activity = target as MainActivity
                val filterData = payload as PeldarexFilterData
                // The filter data and the applied flag go to the search view model before the
                // filter view model reacts.
                activity.searchViewModel.value.filterData.value = filterData
                activity.searchViewModel.value.filterApplied.value = true
                with(activity.filterViewModel) {
                    when {
                        // A category filter with a non-null quick filter becomes a single
                        // "category" filter and sets filtersChanged. A category filter whose quick
                        // filter is null does nothing more. Data without a category filter is
                        // handed to searchAlertLiveData with postValue.
                        filterData.hasCategoryFilter() -> {
                            filterData.getCategoryQuickFilter()
                                ?.let { category ->
                                    selectedFiltersEvents.value =
                                        listOf(Filter.Value.SimpleString("category", category))
                                    filtersChanged = true
                                }
                        }
                        else -> searchAlertLiveData.postValue(filterData)
                    }
                }
            }
            3 -> {
                // The static flag only gates the launch here. This branch never sets it.
                if (!PeldarexApplication.emailVerificationShowing) {
                    with(target as MainActivity) {
                        // The payload must be the email String. The screen opens with a fade-in
                        // enter animation and no_move_animation as the exit.
                        startActivity(
                            Intent(this, EmailConfirmationActivity::class.java).apply {
                                putExtra(
                                    "EXTRA_USER_EMAIL",
                                    payload as String
                                )
                            },
                            ActivityOptionsCompat.makeCustomAnimation(
                                this,
                                android.R.anim.fade_in,
                                AnimationResIds.no_move_animation
                            ).toBundle()
                        )
                    }
                }
            }
            4 -> {
                with(target as ShpDiscoverFragment) {
                    // Deep-link URLs go to the tab activity's deepLinkHandler when one exists.
                    // Otherwise the action's intent starts an activity directly.
                    if (parentTabActivity.deepLinkHandler != null && util.ActivityUtils.isDeepLink((payload as PeldarexMessageAction).url)) {
                        parentTabActivity.deepLinkHandler?.handleIntent((payload as PeldarexMessageAction).toIntent())
                    } else {
                        parentTabActivity.startActivity((payload as PeldarexMessageAction).toIntent())
                    }
                }
            }
            5 -> {
                with(target as ShpDiscoverFragment) {
                    // If updateItems throws, itemsLoader is reset instead, and the rest of the
                    // branch still runs.
                    try {
                        updateItems()
                    } catch (e: Exception) {
                        itemsLoader.reset()
                    }

                    val pageState = payload as ListPageState
                    // totalItemCount is set only while it is 0, from the orZero value of
                    // totalPages.
                    if (totalItemCount == 0) totalItemCount = NumberUtils.orZero(pageState.totalPages)

                    // first position from the page start that holds an item, or the item count
                    var position = NumberUtils.orZero(pageState.pageSize)
                    // The scan starts at pageSize. Example: pageSize 20, itemCount 25, positions
                    // 20 and 21 empty, 22 filled gives 22. If nothing from 20 on is filled, or
                    // adapter is null, the result is 25.
                    while (position < itemCount) {
                        if (adapter?.getItemAt(position) != null) {
                            break
                        }
                        position++
                    }
                    updateFirstItemPosition(position)

                    // Only a pageSize of exactly 0 scrolls the list back to the top.
                    if (pageState.pageSize == 0) {
                        recyclerView?.scrollToPosition(0)
                    }

                    with(discoverViewModel()) {
                        // Publishes the current page and the total page count, each taken through
                        // orZero, as one pair.
                        pageCounts.postValue(
                            IntPair(
                                NumberUtils.orZero(pageState.page),
                                NumberUtils.orZero(pageState.totalPages)
                            )
                        )
                    }
                }
            }
            6 -> MessageBroadcasts.showMessageToast(
                (target as ContextHolder).context,
                payload as String
            )
            7 -> with((target as IntentHandler).provider) {
                with(payload as Intent) {
                    // An intent without extras does nothing. Otherwise the whole intent rides
                    // along as the "Intent_Extra" internal parameter; this@with is the Intent
                    // here.
                    if (extras != null) {
                        val peldarexAction = PeldarexAction().apply {
                            id = ActionId.INTERNAL_ACTION_PUSH_NOTIFICATION.id()
                            isTriggeredFromNotification = true
                            addParam("source",
                                "push_notification")
                            addInternalParam("Intent_Extra", this@with)
                        }

                        // The push-click analytics event is sent only when a stream_id extra is
                        // present.
                        if (hasExtra("stream_id")) {
                            with(TrackedEvent("push_clicked")) {
                                properties["stream_id"] =
                                    getStringExtra("stream_id")
                                send()
                            }
                        }

                        // The action is handled against the provider's activity, after any
                        // analytics event has been sent.
                        ActionCompletionQueue.getInstance().handleAction(activity, peldarexAction)
                    }
                }
            }
            8 -> {
                (target as AppLinkData?)?.targetUri?.let { uri ->
                    with(payload as IntentHandler) {
                        // A null AppLinkData or targetUri does nothing. URIs containing
                        // "peldarex.com/" are neither logged nor routed; all other URIs are logged
                        // and then routed.
                        if ((uri.toString().contains("peldarex.com/").not())) {
                            logger.logMessage("Facebook deferred deep link url: $uri")
                            router.route(uri)
                        }
                    }
                }
            }
            9 -> {
                ((target as HorizontalPhotosView).binding.fourthView as HorizontalScrollView).scrollBy(
                    (payload as ScrollStep).dx,
                    0
                )
            }
            10 -> {
                ViewUtils2.focusView(target as ShpItemActivity, payload as View)
            }
            11 ->
                with(target as FeatureFlagsStore) {
                    // Feature flags are stored as Gson JSON under "pref_feature_flags".
                    preferences.putString(
                        "pref_feature_flags",
                        gson.toJson(payload as FeatureFlags)
                    )
                }
            12 -> with(target as LocationRepository) {
                // The location is stored as Gson JSON under "pref_default_location".
                preferences.putString("pref_default_location",
                    gson.toJson(payload as Location))
            }
            13 -> TrustedWebActivityServiceConnectionPoolAccess.connectCallback(target as TrustedWebActivityServiceConnectionPool, payload as Uri)
            14 -> ViewTransitionAccess.applyTransitionCallback(target as ViewTransition, payload as Array<View>)
            15 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface)
            // Kinds 16, 17, 19 and 20 force target non-null, so a null target throws
            // NullPointerException.
            16 -> DispatchQueueAccess.dispatchAndEnqueueCallback(target!!, payload as Runnable)
            17 -> MultiInstanceInvalidationClientAccess.notifyInvalidated(target!!, payload as Array<String>)
            18 -> MultiInstanceInvalidationClientAccess.runTransactionTask(target as Runnable, payload as Executor)
            19 -> SplitListenerWrapperAccess.acceptCallback(target!!, payload as ArrayList<*>)
            20 -> SidecarWindowBackendAccess.acceptCallback(target!!, payload as WindowLayoutInfo)
            21 -> {
                (target as MultiLayoutBinding).let { binding ->
                    val fragment = payload as ItemDescriptionFragment

                    // While the list is computing layout, the measuring and animation wait and the
                    // task is posted again.
                    if ((binding.thirdChild as RecyclerView).isComputingLayout.not()) {
                        with(binding.rootLayout as ExpandableLayout) {
                            // The child at index visibleCount is measured with UNSPECIFIED in both
                            // dimensions, so the size 0 is ignored and measuredHeight is its
                            // natural height. Example: lastHeight 300 and a child of 120 gives
                            // expandedHeight 420.
                            val firstChild = getChildAt(visibleCount)
                            firstChild.measure(
                                View.MeasureSpec.makeMeasureSpec(
                                    0,
                                    View.MeasureSpec.UNSPECIFIED
                                ),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            expandedHeight = lastHeight + firstChild.measuredHeight
                        }

                        fragment.binding?.let { itemBinding ->
                            with(itemBinding.itemDeliveryProvidersLayout) {
                                (secondChild as ProgressBar).setVisibleOrGone(false)
                                val stateTextView = firstChild as StateTextView
                                // The start icon stays as the first compound drawable. The end
                                // icon becomes ic_arrow_up tinted dark_green_50; if that drawable
                                // is null, a null end icon is set without a tint.
                                val firstIcon = (stateTextView.binding.secondView as TextView).compoundDrawables[0]
                                val secondIcon = ContextCompat.getDrawable(fragment.requireActivity(), DrawableResources.ic_arrow_up)
                                if (secondIcon != null) {
                                    DrawableCompat.setTint(secondIcon,
                                        ContextCompat.getColor(
                                            stateTextView.context,
                                            ColorResources.dark_green_50
                                        )
                                    )
                                }
                                stateTextView.setStartIcon(firstIcon)
                                stateTextView.setEndIcon(secondIcon)

                                // animate the layout from its collapsed to its expanded height
                                val expandableLayout = rootLayout as ExpandableLayout
                                // Animates from collapsedHeight to the expandedHeight that may
                                // have just been computed, over expandCollapseDuration
                                // milliseconds, with AnimatorUpdater(expandableLayout, 7) applying
                                // each value.
                                val animator = ValueAnimator.ofFloat(
                                    expandableLayout.collapsedHeight.toFloat(),
                                    expandableLayout.expandedHeight.toFloat()
                                )
                                animator.setDuration(expandableLayout.expandCollapseDuration.toLong())
                                animator.addUpdateListener(AnimatorUpdater(expandableLayout, 7))
                                animator.start()
                            }
                        }
                    } else {
                        // retry once the list has finished its layout pass
                        fragment.binding?.let { itemBinding ->
                            val description = itemBinding.itemDeliveryProvidersLayout
                            (description.thirdChild as RecyclerView).post(ActionRunnable(21, description, fragment))
                        }
                    }
                }
            }
            // Kinds 22 to 28 and the else branch pass target and payload straight to library
            // callbacks with no checks of their own.
            22 -> ImageDownloader.b(target as ImageView, payload as Bitmap)
            23 -> ApsAdViewImpl.f(target as ApsAdViewImpl, payload as String)
            24 -> ApsAdViewWebBridge.a(target as ApsAdViewWebBridge, payload as String)
            25 -> CriteoNativeLoader.a(target as CriteoNativeLoader, payload as CriteoNativeAd)
            26 -> FacebookLambdasAccess.refreshCurrentAccessToken(target as AccessTokenManager, payload as AccessToken.AccessTokenRefreshCallback)
            27 -> FacebookLambdasAccess.publishInstall(target as Context, payload as String)
            28 -> FacebookLambdasAccess.runCallbacks(target as ArrayList<*>, payload as GraphRequestBatch)
            else -> FacebookLambdasAccess.reportBatchProgress(target as GraphRequestBatch.OnProgressCallback, payload as ProgressOutputStream)
        }
    }
}
