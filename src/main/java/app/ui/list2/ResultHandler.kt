/*
 * Routes one callback type to many unrelated screens and adapters: each instance stores a target
 * and a case number, and invoke casts the input and the target to the types that case expects. It
 * then updates views, starts or finishes activities, or builds a value. Cases 2, 8, 27 and 28
 * react to a StatusResult by switching loading indicators, showing errors or closing the screen.
 * Cases 13 and 22 return a computed value, and case 18 may return the link handler's result. Every
 * other path returns Unit. Nothing checks the case number against the target, so the caller must
 * pair them correctly.
 */
package app.ui.list2

import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding3.CourierAndZalsaLorCardBinding
import cascader.ActionViewHolder
import app.listeners3.CategoryAdapter
import app.listeners3.CategoryViewHolder
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.common.HelpArticleWebViewData
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.CarModel
import com.peldarex.android.core.common.entity.Suggestion
import com.peldarex.android.core.common.entity.toCarModel
import com.peldarex.android.core.common.entity.article.HelpArticle
import com.peldarex.android.core.common.entity.component.SelectListItem
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.ReactivationStatus
import com.peldarex.android.core.common.error.PeldarexError
import app.ui.items.PhotoTipsAdapter
import com.peldarex.android.core.common.onboarding.phototips.PhotoTipsBottomSheet
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.core.customviews.searchview.SearchView
import com.peldarex.android.core.customviews.switchgroup.SwitchGroupItem
import com.peldarex.android.dynamicpopups.DynamicPopupBottomSheet
import com.peldarex.android.feature.buynow.checkout.VoucherBottomSheet
import com.peldarex.android.feature.listing.car.SelectCarBrandAndModelActivity
import com.peldarex.android.feature.listing.car.SelectCarModelActivity
import com.peldarex.android.feature.usersupport.restriction.IAgreeActivity
import com.peldarex.android.feature.wallet.KYCTier2HelpCenterActivity
import com.peldarex.android.feature.wallet.onboarding.WalletOnboardingActivity
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.help.search.FindHelpActivity
import com.peldarex.android.proseller.ShopWindowActivity
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.FlowCustomTargetAccess
import app.compat.ViewUtils2
import app.compat.ViewUtils
import melvirio.MelviRioEntryViewHolder
import app.dialog.SelectListAdapter
import app.error.ui.ErrorKind
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.disposables.Disposable
import app.itemdialog.MakeOfferDialogPresenter
import app.multiselect.ItemSelectAdapter
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import multiselect.SelectableItemAdapter
import org.json.JSONObject
import app.profile.UserViewModel
import profile.UserViewModelAction
import resources.R
import reflect.proxy.RxViews
import db.LifecycleDisposables
import searchablelist.SearchableListAdapter
import seller.UserState
import app.resources5.MessageBroadcasts.showMessageToast
import app.wallet.transfer.CurrencyViewModel
import app.util.CommonUtils.Companion.handleFragmentErrors
import app.compat.ViewUtils2.setVisibleOrGone
import app.util.CommonUtils.Companion.showToastErrors
import wallet.WalletActionConsumer

/**
 * Single-argument callback whose behaviour is selected by [casePosition]; [target] is the object the callback acts on.
 */
class ResultHandler(val target: Any, val casePosition: Int) : (Any?) -> Any? {
  /**
   * Any casePosition not matched below, including values outside 0..28, reaches the else branch,
   * which treats the input as a photo tips list.
   */
  public override fun invoke(input: Any?): Any? {
    when (casePosition) {
      0 -> {
        // Converts the toggled switch item into a checkbox select-list item with the same id,
        // checked state, title and subtitle, then passes it to the view holder's click callback.
        val it = input as SwitchGroupItem
        (target as SelectListItemViewHolder).selectListItemClick(SelectListItem.SelectListCheckboxItem(it.id, it.isChecked,
            it.title, it.subtitle))
      }
      1 -> {
        // The content description is assigned only when the image options carry one, while the
        // role is always set to Image.
        val it = input as SemanticsPropertyReceiver
        val loadRequest = target as ImageOptions
        loadRequest.contentDescription?.let { description -> it.contentDescription = description }
        it.role = Role.Image
      }
      2 -> {
        // A null result is ignored. Otherwise the branch is chosen by the state's ordinal, not by
        // a named state.
        val statusResult = input as StatusResult<*>?
        if (statusResult != null) {
          when (statusResult.state.ordinal) {
            // Stops the button's loading state before finishing through RxViews.
            0 -> {
              (target as IAgreeActivity).binding.iAgreeButtonContainer.setLoading(false)
              RxViews.finishWithResult(target)
            }
            // Stops loading, then handles each error on its own. Code 2031 sets the email field's
            // error text, and any other code is shown as a toast.
            1 -> {
              (target as IAgreeActivity).binding.iAgreeButtonContainer.setLoading(false)
              (statusResult.errors as List<PeldarexError>).forEach { error ->
                if (error.code == 2031) {
                  (target as IAgreeActivity).binding.emailContainer.setError(error.message)
                }
                else {
                  showMessageToast(target as IAgreeActivity, error.message)
                }
                // Each error is marked retryable after it has been shown.
                error.retryable = true
              }
            }
            2 -> (target as IAgreeActivity).binding.iAgreeButtonContainer.setLoading(true)
          }
        }
      }
      3 -> {
        val it = input as Throwable
        // Forwards the load failure to FlowCustomTargetAccess together with the unchanged target.
        FlowCustomTargetAccess.updateFailException(target, it)
      }
      4 -> {
        val it = input as Int
        val searchableListAdapter = target as SearchableListAdapter
        // Positions outside 0 until the item count, such as -1, are ignored instead of indexing
        // the list.
        if (it > -1 && it < searchableListAdapter.getItemCount()) {
          searchableListAdapter.onSelect.invoke(searchableListAdapter.items[it])
        }
      }
      5 -> {
        val it = input as Int
        val selectableItemAdapter = target as SelectableItemAdapter
        if (it > -1 && it < selectableItemAdapter.getItemCount()) {
          // The position indexes itemsFiltered, and the same position is then used for the change
          // notification and for toggleSelection.
          val listItem = selectableItemAdapter.itemsFiltered[it]
          selectableItemAdapter.itemsLookup.invoke(listItem)
          // The bundle is passed as a payload, so onBindViewHolder receives it in its payload list
          // for that position.
          selectableItemAdapter.notifyItemChanged(it, bundleOf("SELECTED" to true))
          selectableItemAdapter.toggleSelection(it)
        }
      }
      6 -> {
        // A null drawable clears the image.
        val it = input as Drawable?
        (target as ImageView).setImageDrawable(it)
      }
      7 -> {
        val it = input as kotlin.String
        (target as SearchView).onSearchContentChangedListener.invoke(it)
      }
      8 -> {
        // Ordinal 2 shows the spinner and hides the web view. Ordinal 0 reverses that and loads
        // the article when there is one. Ordinal 1 hides the spinner, shows the errors as toasts
        // and closes the activity.
        val it = input as StatusResult<*>?
        if (it != null) {
          when (it.state.ordinal) {
            0 -> {
              setVisibleOrGone((target as KYCTier2HelpCenterActivity).binding.loadingSpinner, false)
              setVisibleOrGone(target.binding.webView, true)
              val helpArticle = it.data as HelpArticle?
              if (helpArticle != null) {
                // The HTML is loaded as UTF-8 text/html with no base URL and no history URL.
                // JavaScript is enabled only after this load call.
                target.binding.webView.loadDataWithBaseURL(null as kotlin.String?, helpArticle.html,
                    "text/html", "utf-8", null as kotlin.String?)
                target.binding.webView.settings.javaScriptEnabled = true
              }
            }
            1 -> {
              setVisibleOrGone((target as KYCTier2HelpCenterActivity).binding.loadingSpinner, false)
              showToastErrors(target, it.errors, target.viewModelFactory)
              target.finish()
            }
            2 -> {
              setVisibleOrGone((target as KYCTier2HelpCenterActivity).binding.webView, false)
              setVisibleOrGone(target.binding.loadingSpinner, true)
            }
          }
        }
      }
      9 -> {
        val it = input as Drawable
        (target as CourierAndZalsaLorCardBinding).iconImage.setImageDrawable(it)
      }
      10 -> {
        val it = input as Int
        val selectListAdapter = target as SelectListAdapter
        // No range check is made here, so the position goes straight into items.
        selectListAdapter.onItemClick.invoke(selectListAdapter.items[it])
      }
      11 -> {
        val it = input as Suggestion
        val adapter = target as SelectCarBrandAndModelActivity
        // When a model is required and the suggestion has none, the model picker is launched with
        // the brand and the two tracking extras. Otherwise the suggestion is returned as the
        // selected model and the activity closes.
        if (!adapter.modelOptional && it.isMissingModel()) {
          adapter.resultLauncher.launch(Intent(adapter,
              SelectCarModelActivity::class.java).putExtra("extra_brand_id", it.toCarModel()).
              putExtra("extra_tracking_source", adapter.trackingSource).
              putExtra("extra_tracking_action", adapter.trackingAction))
        }
        else {
          val brand: CarModel = it.toCarModel()
          val resultIntent = Intent()
          resultIntent.putExtra("extra_selected_model", brand)
          // 0xffffffff.toInt() evaluates to -1, which is used as the result code.
          adapter.setResult(0xffffffff.toInt(), resultIntent)
          adapter.finish()
        }
      }
      12 -> {
        val it = input as Suggestion
        // Unlike case 11, this case always returns the suggestion as the selected model, with
        // result code -1, and closes.
        val brand: CarModel = it.toCarModel()
        val resultIntent = Intent()
        resultIntent.putExtra("extra_selected_model", brand)
        (target as SelectCarModelActivity).setResult(0xffffffff.toInt(), resultIntent)
        target.finish()
      }
      13 -> {
        // Builds the seller header state from the item's seller and the current user held by the
        // view model, and returns it instead of Unit.
        val it = input as Item
        val viewModel = target as UserViewModel
        val id = it.userSeller.id
        val webSiteUrl = it.userSeller.webSiteUrl
        val carDealer = it.userSeller.isCarDealer
        val followed = it.userSeller.isFollowed
        val averageRating = it.userSeller.averageRating
        val ratingsCount = it.userSeller.ratingsCount
        // Only the first component of the user is destructured, and it is compared with the seller
        // id.
        val (currentUserId) = viewModel.user
        // Both ids must be non-empty and equal. If either one is null or empty, the result is
        // false. For example, seller id u1 with current user u1 gives true.
        val isOwnProfile = !TextUtils.isEmpty(it.userSeller.id) && !TextUtils.isEmpty(currentUserId) &&
            it.userSeller.id == currentUserId
        val avatarUrl = it.userSeller.avatarUrl
        val name = it.userSeller.name
        val showMessageSellerButton = it.showMessageSellerButton
        return UserState(webSiteUrl, carDealer, followed, averageRating, ratingsCount, isOwnProfile, avatarUrl,
            name, UserViewModelAction(viewModel, 0), UserViewModelAction(viewModel, 1), showMessageSellerButton, id)
      }
      14 -> {
        val it = input as Drawable
        val actionViewHolder = target as ActionViewHolder

        (actionViewHolder.binding.fifthView as ImageView).setImageDrawable(it)
        // The view is made visible only after the drawable is set.
        setVisibleOrGone(actionViewHolder.binding.fifthView as ImageView, true)
      }
      15 -> {
        val it = input as Int
        val itemSelectAdapter = target as ItemSelectAdapter
        // The listener is optional, but the change notification is sent even when the listener is
        // null.
        itemSelectAdapter.onSelectionChanged?.invoke(itemSelectAdapter.items[it])
        itemSelectAdapter.notifyItemChanged(it, bundleOf("SELECTED" to true))
      }
      16 -> {
        // A null list leaves the categories unchanged. Otherwise the items are appended to the
        // existing list, not replacing it, and the whole list is redrawn.
        val it = input as List<Nothing>?
        val categoryAdapter = target as CategoryAdapter
        if (it != null) {
          categoryAdapter.categories.addAll(it)
          categoryAdapter.notifyDataSetChanged()
        }
      }
      17 -> {
        // Places the drawable at the start of the name text, sized to its intrinsic bounds, and
        // clears the other three sides.
        val drawable = input as Drawable
        (target as CategoryViewHolder).nameView.setCompoundDrawablesWithIntrinsicBounds(drawable,
            null, null, null)
      }
      18 -> {
        val it = input as kotlin.String
        // Only links accepted by isDeepLink are checked for actions. All other links go straight
        // to onLinkClicked.
        if (util.ActivityUtils.isDeepLink(it)) {
          val holder = target as MelviRioEntryViewHolder
          val uri = Uri.parse(it)
          // Links that pass the check carry their actions as a JSON object in the "json" query
          // parameter. A link without it, like any other link, goes to onLinkClicked unchanged.
          val json = JSONObject(uri.getQueryParameter("json") ?: return holder.activity.onLinkClicked.invoke(it))
          // Parsed actions go to onActionsParsed, and onLinkClicked is not called for this link.
          val actions = app.bridge.ActionRouter.parseActions(json)
          holder.activity.onActionsParsed.invoke(actions)
        }
        else {
          (target as MelviRioEntryViewHolder).activity.onLinkClicked.invoke(it)
        }
      }
      19 -> {
        val it = input as Boolean
        val makeOfferDialogPresenter = target as MakeOfferDialogPresenter
        // Hints depend on both the flag and whether the comment field currently has focus, as in
        // the presenter's own call.
        makeOfferDialogPresenter.updateHints(it, makeOfferDialogPresenter.commentField.hasFocus())
      }
      20 -> {
        // When the flag is true, the title takes the string resource from the second value and the
        // link view becomes visible with a click handler. When it is false, onboarding proceeds at
        // once.
        val it = input as Pair<Boolean, Int>
        val activity = target as WalletOnboardingActivity
        if (it.first) {
          val message = activity.getString(it.second)
          val binding = activity.binding
          binding.titleTextView.text = message
          val subtitleTextView = binding.link
          setVisibleOrGone(subtitleTextView, true)
          val lifecycleOwner = (subtitleTextView.context as? LifecycleOwner)
          // throttleFirst passes one click and then drops further clicks for 2000 ms, so a quick
          // double tap is handled once.
          val disposable: Disposable = subtitleTextView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
              .subscribe(WalletActionConsumer(subtitleTextView, activity, 0))
          // The subscription is tied to the view's context only if that context is a
          // LifecycleOwner. Otherwise the safe cast yields null.
          LifecycleDisposables.disposeOnDestroy(disposable, lifecycleOwner)
        }
        else {
          activity.proceed()
        }
      }
      21 -> {
        // Opens login through the activity's result launcher, passing 7572 as the
        // login_request_code extra, and then applies the slide-up transition.
        val intent = Intent(target as ShopWindowActivity, LoginActivity::class.java)
        intent.putExtra("login_request_code", 7572)
        target.activityResultLauncher.launch(intent)
        ViewUtils2.overrideTransition(target, R.anim.decelerated_slide_up, R.anim.no_move_animation)
      }
      22 -> {
        val it = input as BigDecimal
        // The formatted string is returned. The balance currency is null when there is no balance,
        // and the view model's currency code is passed alongside it.
        return ViewUtils.formatCurrencyOrDefault(it, (target as CurrencyViewModel).balance?.currency,
            target.currency.currencyCode)
      }
      23 -> {
        val it = input as Drawable
        (target as Chip).setChipIcon(it)
      }
      24 -> {
        val it = input as kotlin.String
        (target as DynamicPopupBottomSheet).handleActionUrl(it)
      }
      25 -> {
        val account = input as Account
        // Closes only when the account has no pending validations and the launching intent did not
        // set extra-ignore-account-data. That flag defaults to false.
        if (!account.hasPendingValidations() &&
            !(target as ShpLoginEmailVerificationActivity).intent.getBooleanExtra("extra-ignore-account-data", false)) {
          target.finish()
        }
      }
      26 -> {
        val it = input as com.peldarex.android.core.common.entity.search.Suggestion
        // Opens the help article for the suggestion's topic id in a web view activity.
        val helpArticleWebViewData = HelpArticleWebViewData(it.topicId)
        val intent = Intent(target as FindHelpActivity, HelpArticleWebViewActivity::
            class.java)
        intent.putExtra("EXTRA_HELP_ARTICLE_WEB_VIEW_DATA", helpArticleWebViewData)
        target.startActivity(intent)
      }
      27 -> {
        val statusResult = input as StatusResult<*>
        // The refresh indicator is stopped first for every state and turned back on only for
        // LOADING.
        val watchlistFragment = target as WatchlistFragment
        (watchlistFragment.binding?.root as SwipeRefreshLayout?)?.setRefreshing(false)
        when (statusResult.state) {
          LoadState.SUCCESS -> {
            val proseller = (statusResult.data as Int?)
            // On success the data is a position that is applied only when it is below the
            // adapter's item count. For example, data 3 with 5 items marks item 3 as LISTED,
            // clears its on-hold badge and redraws the list.
            if (proseller != null && proseller.toInt() < ViewUtils.unboxInt((watchlistFragment.adapter?.getItemCount()))) {
              val value = (watchlistFragment.adapter?.items as List<*>?)?.get(proseller.toInt()) as Item?
              value?.reactivationStatus = ReactivationStatus.LISTED
              value?.onHoldBadge = false
              (watchlistFragment.adapter as RecyclerView.Adapter<*>?)?.notifyDataSetChanged()
            }
          }
          LoadState.ERROR -> {
            // handleFragmentErrors always runs first. A toast follows only when the first error is
            // not retryable.
            handleFragmentErrors(watchlistFragment, statusResult.errors, watchlistFragment.
                errorHandlerFactory)
            if (!statusResult.errors.isEmpty()) {
              val firstError = statusResult.errors[0]
              if (!firstError.retryable) {
                var message = firstError.message
                // For a network error the message is replaced with the no-connection text.
                if ((firstError.reason == ErrorKind.Network)) {
                  message = watchlistFragment.getString(R.string.no_internet_connection_message)
                }
                showMessageToast(watchlistFragment.requireContext(), message)
              }
            }
          }
          LoadState.LOADING -> {
            (watchlistFragment.binding?.root as SwipeRefreshLayout?)?.setRefreshing(true)
          }
        }
      }
      28 -> {
        val statusResult = input as StatusResult<*>
        // Ordinal 0 dismisses the sheet. Ordinal 1 stops the apply button's loading state and
        // writes each error message to the voucher field, so only the last error remains visible.
        // Ordinal 2 starts the loading state.
        when (statusResult.state.ordinal) {
          0 -> (target as VoucherBottomSheet).dismissAllowingStateLoss()
          1 -> {
            ((target as VoucherBottomSheet).binding!!.applyButton as ShparkleButton).setLoading(false)
            (statusResult.errors as List<PeldarexError>).forEach { error ->
              ((target as VoucherBottomSheet).binding!!.voucherCode as TextInputLayout).isErrorEnabled = true
              ((target as VoucherBottomSheet).binding!!.voucherCode as TextInputLayout).error = error.message
              // Each error is marked retryable after it is written to the field.
              error.retryable = true
            }
          }
          2 -> ((target as VoucherBottomSheet).binding!!.applyButton as ShparkleButton).setLoading(true)
        }
      }
      else -> {
        // Replaces the whole photo tips list in the sheet's adapter and then redraws every row.
        val photoTips = input as List<Nothing>
        val photoTipsAdapter = ((target as PhotoTipsBottomSheet).binding!!.photoTipsRecyclerView as RecyclerView)
            .adapter as PhotoTipsAdapter
        photoTipsAdapter.photoTips = photoTips
        photoTipsAdapter.notifyDataSetChanged()
      }
    }
    // Reached by every case that does not return early.
    return Unit
  }
}
