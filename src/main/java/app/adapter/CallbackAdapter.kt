/*
 * Adapts one object to many callback interfaces from billing, ads, location, navigation, UI and
 * task libraries, and forwards each callback to the object passed as target. Each method casts
 * target to the type its callback expects, so an adapter serves only the callbacks that match what
 * it was built with, and a wrong pairing fails with ClassCastException when the callback fires.
 * Where one interface serves several screens (text changes, tab labels, refresh), the integer kind
 * picks the branch. The class holds only these two values and writes every result into the
 * target's fields, view models, emitters or launchers.
 */
package app.adapter

import app.account.viewmodel.AccountViewModel
import app.actions.performActions
import ads.BannerAdLoaderHolder
import advertising.R
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputConnectionCompatAccess
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.adyen.checkout.card.internal.ui.view.StoredCardView
import com.adyen.checkout.paybybank.internal.ui.view.PayByBankView
import com.amazon.aps.ads.util.ApsMraidHandler
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.criteo.publisher.Bid
import com.criteo.publisher.BidResponseListener
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManagerAccess
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.peldarex.android.core.common.HelpArticleWebViewData
import com.peldarex.android.core.common.entity.HelpCenterData
import com.peldarex.android.core.common.entity.SearchSuggestion
import com.peldarex.android.core.common.entity.ShareImageInformation
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.item.BlockReportType
import com.peldarex.android.core.common.entity.item.CancelType
import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity
import com.peldarex.android.feature.dialog.txnhelpcenter.TransactionalHelpCenterActivity
import com.peldarex.android.feature.location.ui.SelectLocationActivity
import com.peldarex.android.item.carspecs.CarSpecsActivity
import com.peldarex.android.myinbox.MyInboxFragment
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.search.search.ShpSearchActivity
import com.peldarex.android.ui.tab.MainActivity
import app.consent.ConsentManager
import acceptoffer.ToolbarColorController
import app.cars.filtering.FilterRangeLabelUpdater
import helpoptions.HelpOptionListener
import ui.home.search.MainActivityListeners as ConsentFormLoadListener
import ui.home.search.RangeHolder
import io.reactivex.rxjava3.core.SingleEmitter
import chat.ChatInputController
import java.io.File
import kotlinx.coroutines.launch
import listeners.ChangeListener
import app.resources2.CallbackDispatcher as FailureListener
import app.resources2.LocationProvider
import location.LocationReceiver as LocationUpdateListener
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.asFactory
import com.adyen.checkout.paybybank.internal.ui.DefaultPayByBankDelegate as PayByBankInputDelegate
import app.activity.flow.ActivityFlow
import app.activity.flow.Canceled as CanceledPurchaseResult
import app.activity.flow.Failed as FailedPurchaseResult
import app.activity.flow.Success as SuccessPurchaseResult
import rangeslider.RangeChangeListener
import suggestions.SuggestionActionsListener
import app.error.ErrorUtils.toPairs as toKeyValuePairs
import com.adyen.checkout.ui.core.internal.util.hideError
import textwatch.EditableListener
import app.compat.ViewUtils2.hideKeyboard
import app.compat.ViewUtils2.isTrue

/**
 * Forwards the callbacks of many listener types to [target]; [kind] selects the
 * behaviour where one callback type serves several targets.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : EditableListener, TabLayoutMediator.TabConfigurationStrategy, EventListener.Factory, SuggestionActionsListener,
    BidResponseListener, LocationUpdateListener, FileDownloadTask.Callback, OnCompleteListener<Any?>, OnSuccessListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener, OnApplyWindowInsetsListener, PopupMenu.OnMenuItemClickListener, HelpOptionListener,
    RangeChangeListener, ConsentInformation.OnConsentInfoUpdateSuccessListener, DTBMRAIDCloseButtonListener, Interpolator,
    InputConnectionCompat.OnCommitContentListener, ChangeListener, NavigationBarView.OnItemSelectedListener, PurchasesUpdatedListener,
    ConsumeResponseListener {
  /**
   * Stores a fetched installation id. Failed tasks and null results are dropped silently, so
   * installationIdState keeps its previous value. postValue is used because the task may complete
   * off the main thread.
   */
  override fun onComplete(task: Task<Any?>) {
    if (task.isSuccessful) {
      val fetchedInstallationId = task.result as String?
      if (fetchedInstallationId != null) {
        (target as AccountViewModel).installationIdState.postValue(fetchedInstallationId)
      }
    }
  }

  /**
   * Hands the downloaded rule file to the model manager, together with the list held as target.
   */
  override fun onComplete(file: File) {
    ModelManagerAccess.onRuleFileDownloaded(target as List<*>, file)
  }

  /**
   * Runs every action attached to the suggestion against the search screen held as target.
   */
  override fun showSuggestionActions(suggestion: SearchSuggestion) {
    val actions: List<PeldarexAction> = suggestion.actions
    performActions(target as ShpSearchActivity, actions)
  }

  /**
   * Decides whether newLocation replaces lastLocation, then releases waiting requests and always
   * dispatches the current best location, even when the new fix was rejected.
   */
  override fun onLocation(newLocation: Location, source: String?) {
    val loc = target as LocationProvider
    val previous_loc = loc.lastLocation
    if (previous_loc != null) {
      // there is a previous location. let's check if newLocation is a better one.
      if (previous_loc.provider != "mock" && newLocation.provider != "LOCATION_PROVIDER_MANUAL_LOCATION") {
        val time_delta = newLocation.time - previous_loc.time
        // Times are in milliseconds, so 120000 is the two-minute window. Example: a previous fix
        // at 0 and a new one at 90000 fall inside the window and go on to the accuracy test; a new
        // one at -150000 is significantly older and is ignored.
        val is_significantly_newer = time_delta > 120000
        val is_significantly_older = time_delta < -120000
        val is_newer = time_delta > 0
        if (is_significantly_newer) {
          // If it's been more than two minutes since the current location, use
          // the new location
          // because the user has likely moved.
          loc.lastLocation = newLocation
          // If the new location is more than two minutes older, it must be worse
        } else if (!is_significantly_older) {
          // Truncation to Int means a difference under one metre counts as equal. For example,
          // 30.4 against 30.0 gives 0, which is neither more nor less accurate.
          val accuracy_delta = (newLocation.accuracy - previous_loc.accuracy).toInt()
          val is_less_accurate = accuracy_delta > 0
          val is_more_accurate = accuracy_delta < 0
          val is_significantly_less_accurate = accuracy_delta > 200

          // Check if the old and new location are from the same provider
          val is_from_same_provider =
              if ((newLocation.provider != null)) (newLocation.provider == previous_loc.provider) else (previous_loc.provider
                  == null)

          // Determine location quality using a combination of timeliness and
          // accuracy
          if (is_more_accurate ||
              (is_newer && !is_less_accurate) ||
              (is_newer && !is_significantly_less_accurate && is_from_same_provider)
          ) {
            loc.lastLocation = newLocation
          }
        }
      } else {
        loc.lastLocation = newLocation
      }
    } else {
      loc.lastLocation = newLocation
    }
    if (loc.lastLocation != null) {
      // Runs under the provider's lock so that pendingRequests is not changed while it is drained.
      // The delivered flag stops a request from being completed twice, and cancelling its timeout
      // prevents a later timeout callback after success.
      synchronized(loc) {
                // complete every pending request that has not been completed yet
                for (request in loc.pendingRequests) {
                    if (loc.lastLocation != null) {
                        val delivered = request.delivered
                        if (!delivered.get()) {
                            delivered.set(true)
                            request.handler.removeCallbacks(request.timeoutRunnable)
                            request.callback.listener.setLocationReady(true)
                        }
                    }
                }
                // Every request is completed by now, so the list is emptied and later fixes do not
                // revisit them.
                loc.pendingRequests.clear()
            }
    }
    loc.dispatchLocation(loc.lastLocation)
  }

  /**
   * A null purchase list becomes an empty one so that each result type always carries a list.
   */
  override fun onPurchasesUpdated(result: BillingResult,
      list: MutableList<Purchase>?) {
    val responseCode = result.responseCode
    val purchaseList = list ?: emptyList<Purchase>()
    // Per the billing library's response codes, 0 (OK) maps to success and 1 (user canceled) maps
    // to cancel. Any other code, including service errors, becomes a failure and is pushed to
    // purchaseUpdates.
    val purchaseResult = when (responseCode) {
      0 -> SuccessPurchaseResult(responseCode, purchaseList)
      1 -> CanceledPurchaseResult(responseCode, purchaseList)
      else -> FailedPurchaseResult(responseCode, purchaseList)
    }

    (target as ActivityFlow).purchaseUpdates.onNext(purchaseResult)
  }

  /**
   * Wraps the listener held as target in a factory on each call, so every HTTP call gets that same
   * listener.
   */
  override fun create(call: Call): EventListener {
    return (target as EventListener).asFactory().create(call)
  }

  override fun onEditableChanged(editable: Editable) {
    // Kind 0 is the stored-card screen: the edit updates the card input and clears any error shown
    // on the security code field. Any other kind treats target as the pay-by-bank view.
    when(kind) {
      0 -> {
        val storedCardView = target as StoredCardView;
        storedCardView.cardDelegate.updateInputData(EditableInputUpdater(editable, 6))
        storedCardView.binding.textInputLayoutSecurityCode.hideError()
      }
      else -> {
        val delegate = target as PayByBankView;
        (delegate.delegate as PayByBankInputDelegate).updateInputData(EditableInputUpdater(editable, 7))
      }
    }
  }

  /**
   * Emits the response code as success whatever its value, so subscribers must inspect the code to
   * detect a failed consume.
   */
  override fun onConsumeResponse(billingResult: BillingResult, string: String) {
    val responseCode = billingResult.responseCode
    (target as SingleEmitter<Int>).onSuccess(responseCode)
  }

  /** A tapped help center option; its id selects the action. */
  fun onSelectHelpCenterOption(option: com.peldarex.android.core.common.entity.TransactionalHelpCenterOption) =
    onHelpOptionSelected(option.id)

  /** A tapped contextual menu entry; its activity names the action, as an option id does. */
  fun onSelectContextualOption(item: com.peldarex.android.core.common.entity.item.ContextualMenuItem) =
    onHelpOptionSelected(item.activity)

  /**
   * Maps an option id to one event on the help center view model. The first matching branch wins,
   * so the CancelType test runs before "error_dialog" and before the fallback. Any unrecognised id
   * is treated as a help article id.
   */
  fun onHelpOptionSelected(id: String) {
    val viewModel = (target as TransactionalHelpCenterActivity).getHelpCenterViewModel()

    when {
      id == "go_to_default_help_center" -> {
        val defaultHelpArticleData = HelpCenterData(
          source = "deal",
          dealState = viewModel.helpCenterData?.dealState?.state,
          agId = viewModel.helpCenterData?.chatId,
          userType = if (viewModel.helpCenterData?.isUserSeller == true) "seller" else "buyer",
          itemId = viewModel.helpCenterData?.itemId
        )
        viewModel.errorEvent.setValue(defaultHelpArticleData)
      }
      id == "block_user" -> viewModel.navigationEvent.setValue(BlockReportType.BLOCK)
      id == "report_user" -> viewModel.externalLinkEvent.setValue(BlockReportType.REPORT)
      CancelType.matches(id) -> viewModel.contactSupportEvent.setValue(null)
      id == "error_dialog" -> {
        // Nothing is posted when the help data, the contextual menu or zalreTraError is null.
        viewModel.helpCenterData?.contextualMenu?.zalreTraError?.let {
          viewModel.closeEvent.setValue(it)
        }
      }
      else -> {
        val helpArticleData = HelpArticleWebViewData(
          id,
          viewModel.helpCenterData?.itemId,
          viewModel.helpCenterData?.chatId,
          imageUrl = viewModel.helpCenterData?.itemMedia,
          itemTitle = viewModel.helpCenterData?.itemTitle,
          formattedItemPrice = viewModel.helpCenterData?.formattedItemPrice,
          formattedDeliveryPrice = viewModel.helpCenterData?.formattedDeliveryPrice
        )
        viewModel.messageEvent.setValue(helpArticleData)
      }
    }
  }

  /**
   * Values are truncated, not rounded: 12.9 becomes 12. The label is then drawn from the stored
   * ints, so it always matches what the holder keeps.
   */
  public fun updateRange(
    min: Number,
    max: Number
  ) {
    val holder = target as RangeHolder
    holder.min = min.toInt()
    holder.max = max.toInt()
    (holder.labelUpdater as FilterRangeLabelUpdater).updateRangeLabel(
          holder.min,
          holder.max
      )
  }

  override fun getInterpolation(inputRatio: Float): Float {
    // Looks the curve up by the string held as target on every frame, and maps the input ratio
    // through it.
    return Easing.getInterpolator(target as String).get(inputRatio.toDouble()).toFloat()
  }

  /**
   * Applies the status or navigation bar top inset as top padding on responseContainer. The other
   * three paddings are kept, and the padding is set rather than added, so repeated inset passes do
   * not accumulate.
   */
  override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {

    val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    val adapter = target as ToolbarColorController
    adapter.topInset = inset.top
    adapter.responseContainer.setPadding(
          adapter.responseContainer.paddingLeft,
          adapter.topInset,
          adapter.responseContainer.paddingRight,
          adapter.responseContainer.paddingBottom
      )
    // Returning CONSUMED stops the insets from reaching child views.
    return WindowInsetsCompat.CONSUMED
  }

  override fun onCommitContent(
    inputContentInfo: InputContentInfoCompat,
    flags: Int,
    opts: Bundle?
  ): Boolean {
    // Forwards committed rich content, such as keyboard images, to the view held as target; the
    // boolean reports whether it was handled.
    return InputConnectionCompatAccess.commitContent(target as View, inputContentInfo, flags,
        opts)
  }

  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    // Kind 1 takes tab titles from the car specs pager items. Any other kind indexes a string
    // array held as target, so a position past either list throws.
    when(kind) {
      1 -> {
        val activity = target as CarSpecsActivity
        tab.setText(activity.fragmentPagerAdapter.items[position] as String)
      }
      else -> tab.setText((target as Array<String>)[position])
    }
  }

  override fun onConsentInfoUpdateSuccess() {
    val consentManager = target as ConsentManager
    // A cleared weak reference yields null, which is not a MainActivity, so consent is finished
    // instead of showing a form.
    if (consentManager.weakActivity.get() is MainActivity) {
      val mainActivity = consentManager.weakActivity.get() as MainActivity
      UserMessagingPlatform.loadConsentForm(mainActivity,
          ConsentFormLoadListener(mainActivity), FailureListener(6))
    } else {
      consentManager.finishConsent()
    }
  }

  override fun onMenuItemClick(menuItem: MenuItem): Boolean {
    // Returns true only for ids 1 and 2, which it handles; any other item is reported as unhandled
    // so the menu can process it.
    when (menuItem.itemId) {
      1 -> {

        val activity = (target as ChatInputController).activity
        val intent = Intent(activity, SelectLocationActivity::class.java)

        intent.putExtra("EXTRA_TRACKING_SOURCE", 1003)
        activity.selectLocationLauncher.launch(intent)
      }
      2 -> {
        val activity = (target as ChatInputController).activity
        // The recipient id is idForPrivateMessage when the item state allows private messages,
        // otherwise idForChat. The same flag is passed again as the fifth argument.
        val shareImageInformation = ShareImageInformation(
            activity.getViewModel().item.itemId,
            if (isTrue(activity.getViewModel().item.state?.let { it.canSendPrivateMessage })
                                        ) activity.getViewModel().item.idForPrivateMessage
                                        else activity.getViewModel().item.idForChat,
                "",
            activity.getViewModel().account.id,
            isTrue(activity.getViewModel().item.state?.let { it.canSendPrivateMessage }),
            false,
            false
        )

        val intent = Intent(activity, DialogShareImageActivity::class.java)
        intent.putExtra("share_image_information", shareImageInformation)
        activity.shareImageLauncher.launch(intent)
      }
      else -> {
        return false
      }
    }
    return true
  }

  override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
    // Navigates to the destination whose id matches the menu item, and returns whether navigation
    // happened so the bar can update its selection.
    return NavigationUI.onNavDestinationSelected(menuItem, target as NavController)
  }

  override fun onRefresh() {
    val activity = target
    when(kind) {
      // Inbox refresh: paging restarts from offset 0 with loading re-enabled before reload, and
      // both filter resets are signalled.
      12 -> {
        val fragment = activity as MyInboxFragment
        val viewModel = fragment.getViewModel
        viewModel.pageOffset = 0
        viewModel.canLoadMore = true
        viewModel.reload()
        viewModel.filterReset.setValue(null)
        viewModel.subfilterReset.setValue(null)
        val bannerAdLoader = fragment.adView
        if (bannerAdLoader != null) {
          // throws if adManager has not been initialized yet
          fragment.adManager

          // The banner is refreshed with no keywords, and only when an ad view exists.
          bannerAdLoader.refreshAd("https://www.marketplace.example",
              emptyList())
        }
      }
      else -> {
        // Item screen refresh: shows the spinner, hides the keyboard, reloads images, then clears
        // itemLoaded before loadItem so the item is treated as not yet loaded.
        val itemActivity = activity as ShpItemActivity
        itemActivity.binding.swipeRefresh.isRefreshing = true
        hideKeyboard(itemActivity, itemActivity.currentFocus)
        itemActivity.imageFragment?.reload()
        itemActivity.itemLoaded = false
        itemActivity.loadItem()
      }
    }
  }

  override fun onResponse(bid: Bid?) {
    // A null bid leaves the banner unloaded. Each bid gets a fresh request builder, so earlier
    // targeting is not carried over.
    if (bid != null) {
      val holder = target as BannerAdLoaderHolder
      holder.adLoader.adRequestBuilder = AdManagerAdRequest.Builder()

      val criteo = holder.criteoProvider.getCriteo()
      criteo.enrichAdObjectWithBid(holder.adLoader.adRequestBuilder, bid)

      val adLoader = holder.adLoader
      val adUnitId = holder.adUnit
      val contentUrl = holder.contentUrl
      val keywords = holder.keywords

      val targeting: MutableList<Pair<String, String>>
      val position: Pair<String, String>
      if (keywords != null) {
        // Trailing empty pieces are dropped, but empty pieces in the middle are kept: "a,,b,"
        // gives "a", "", "b".
        val keywordArray = keywords.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        targeting = toKeyValuePairs(listOf(*keywordArray)).toMutableList()
        // The slot position is appended in both branches, so targeting always contains a "pos"
        // entry.
        position = Pair("pos", holder.position.toString())
      } else {
        targeting = ArrayList<Pair<String, String>>().toMutableList()
        position = Pair("pos", holder.position.toString())
      }
      targeting.add(position)

      // Load AD
      val context = adLoader.appContext
      val publisherAdView = AdManagerAdView(context)
      adLoader.adView = publisherAdView
      publisherAdView.tag = "ad"
      val adListener = adLoader.listener
      publisherAdView.adListener = adListener

      val metrics = context.resources.displayMetrics
      val heightDp = metrics.heightPixels / metrics.density
      val statusBarHeight = context.resources.getDimension(R.dimen.status_bar_height)
      val density = metrics.density
      // The status bar dimension is in pixels, so it is divided by density to match the dp height.
      val availableHeightDp = heightDp - statusBarHeight / density
      val widthDp = metrics.widthPixels / density

      // drop the sizes that do not fit on the screen
      val iterator = adLoader.adSizes.iterator()
      // Removes sizes from adLoader.adSizes itself, so later loads see only the sizes that fit.
      // Example: a screen 1080 px wide at density 2.625 is about 411 dp, so a 728-wide size is
      // dropped. Fluid sizes skip the height test but not the width test.
      while (iterator.hasNext()) {
        val size = iterator.next()
        if ((widthDp < size.width) || ((availableHeightDp < size.height) && !size.isFluid)) {
          iterator.remove()
        }
      }
      val validAdSizes = adLoader.adSizes.toTypedArray()
      publisherAdView.setAdSizes(*validAdSizes)

      val appEventListener = adLoader.appEventListener
      if (appEventListener != null) {
        publisherAdView.appEventListener = appEventListener
      }

      val adView = adLoader.adView
      if (adView != null) {
        // The unit id is filled only when the view has none yet.
        if (TextUtils.isEmpty(adView.adUnitId)) {
          adView.adUnitId = adUnitId
        }
        val adSizes = adView.adSizes
        // When no size fits, the load is abandoned before any request is sent.
        if (isTrue(adSizes?.isEmpty())) {
          Log.e(adLoader.tag, "Screen too small for DFP banner Ad")
          return
        }
      }
      adLoader.adRequestBuilder.setPublisherProvidedId(adLoader.trackingId.getId())
      adLoader.adRequestBuilder.setContentUrl(contentUrl)
      // Loading runs inside the loader's coroutine scope with the unit id and the targeting pairs
      // built above.
      adLoader.coroutineScope.launch {
        adLoader.loadAd(adUnitId, targeting)
      }
    }
  }

  override fun onSuccess(result: Any?) {
    when (kind) {
      // The target is a function and receives the task result unchanged.
      9 -> (target as (Any?) -> Unit).invoke(result)
      else -> (target as (Any?) -> Unit).invoke(result)
    }
  }

  /**
   * Forwards the close-button update to the MRAID handler held as target.
   */
  override fun useCustomButtonUpdated() {
    (target as ApsMraidHandler).useCustomButtonUpdated();
  }
}
