/*
 * Routes values from observed streams to the MelviRio screen; each instance is a function whose
 * behaviour is fixed by the caseId given when it is built. Each branch casts the untyped argument
 * to the type it expects. It then updates views, shows Material dialogs, starts activities through
 * the activity's result launchers, or calls into the screen's view models and repositories.
 * Several branches read the view model's current stateLiveData or uiState value, so they do
 * nothing, or fall back to empty strings, until that state has loaded. A caseId with no branch
 * closes the screen.
 */
package melvirio

import app.resources5.ActionCompletionQueue
import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import app.factory.MultiPurposeCallback
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources7.StringResources
import clicks.ViewClickConsumer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.FullScreenImageActivity
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.ReportIssueData
import com.peldarex.android.core.common.entity.ShareImageInformation
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.TransactionalHelpCenterData
import com.peldarex.android.core.common.entity.wallet.MelviRio
import com.peldarex.android.core.common.entity.wallet.WalletContext
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity
import com.peldarex.android.feature.disputeflow.reportissue.ReportIssueActivity
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import functions.RepositoryFunction
import intents.ContextUtils
import reflect.proxy.RxViews
import db.LifecycleDisposables
import app.compat.ViewUtils2.isTrue
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * One instance serves one kind of value. A screen can hold many instances side by side, each with
 * its own caseId, all sharing the same activity.
 */
class MelviRioObserver(
    private val activity: MelviRioActivity,
    private val caseId: Int,
) : (Any?) -> Unit {

    /**
     * p arrives untyped because the class implements (Any?) -> Unit. The casts in the chosen
     * branch throw if p is null or of another type than that branch expects, except in the
     * branches that cast to a nullable Map.
     */
    override fun invoke(p: Any?) {

        when (caseId) {

            0 -> {
                @Suppress("UNCHECKED_CAST")
                val data = p as List<Any>

                // Replaces the adapter's whole list and redraws every row, so each emission must
                // carry the complete list, not a change to it.
                val adapter = activity.viewAdapter
                adapter.entries = data
                adapter.notifyDataSetChanged()
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val errors = p as List<PeldarexError>

                activity.handleErrors(errors)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val state = p as StatusResult<MelviRio?>

                // LOADING turns the swipe-refresh spinner on, while ERROR, and SUCCESS with data,
                // turn it off.
                when (state.state) {
                    LoadState.LOADING -> {
                        activity.binding.swipeRefresh.isRefreshing = true
                    }

                    LoadState.SUCCESS -> {
                        // Only a non-null payload fills the views.
                        state.data?.let { melviRio ->
                            activity.binding.apply {
                                swipeRefresh.isRefreshing = false
                                titleView.text = melviRio.item.title
                                // When either amount is null, the view still receives the call,
                                // and a null price leaves priceView with no text.
                                priceView.text = melviRio.dealPrice.item?.formattedAmount
                                shippingView.text =
                                    activity.getString(
                                        StringResources.delivery_without_currency,
                                        melviRio.dealPrice.shipping?.formattedAmount
                                    )
                                // The role label comes from uiState rather than the loaded
                                // MelviRio. If the user is the seller, the other party is labelled
                                // as the buyer, otherwise as the seller. isUserSeller is null
                                // until uiState holds data, and isTrue decides how that null
                                // counts.
                                val currentState = activity.melviRioViewModel.uiState.value
                                val isUserSeller = currentState?.data?.isUserSeller
                                roleView.text = activity.getString(
                                    if (isTrue(isUserSeller)) StringResources.bought_by else StringResources.sold_by
                                )
                                sellerNameView.text = melviRio.otherParty.name
                                // roundToInt rounds to the nearest whole star, so an average of
                                // 4.9 shows as 5 stars.
                                ratingBar.setRating(melviRio.otherParty.averageRating.roundToInt())
                                ratingCountView.text = activity.getString(
                                    StringResources.number_of_ratings,
                                    melviRio.otherParty.ratingsCount
                                )

                                // Throttled clicks on the avatar, bound to the view's lifecycle owner
                                val otherPartyId = melviRio.otherParty.id
                                val clickView = activity.binding.avatarImage
                                // The safe cast gives null rather than throwing when the view's
                                // context is not a LifecycleOwner, and that null owner is what
                                // disposeWith then receives.
                                val owner = clickView.context as? LifecycleOwner
                                // throttleFirst lets the first tap through and drops further taps
                                // for 2000 ms, so a double tap opens the target once.
                                val disposable = clickView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                    .subscribe(ViewClickConsumer(clickView, activity, otherPartyId, 9))
                                LifecycleDisposables.disposeWith(disposable, owner)

                                // The item image is center-cropped first and then rounded with a
                                // 10-pixel radius, so the corners apply to the cropped bounds;
                                // nothing loads while itemImageUrl is null.
                                activity.melviRioViewModel.itemImageUrl?.let {
                                    val requestOptions =
                                        RequestOptions().b()
                                            .transform(
                                                CenterCrop(),
                                                RoundedCorners(10)
                                            )
                                    // Glide.with(view) ties the request to the view's host
                                    // lifecycle, and the cross-fade blends into the loaded image.
                                    Glide.with(itemImage).load(it)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .apply(requestOptions)
                                        .into(itemImage)
                                }
                                activity.melviRioViewModel.avatarUrl?.let {
                                    Glide.with(avatarImage).load(it)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .apply(RequestOptions.B())
                                        .into(avatarImage)
                                }
                            }
                        }
                    }

                    LoadState.ERROR -> {
                        activity.binding.swipeRefresh.isRefreshing = false
                        // One dialog is built and shown per error, so two errors stack two
                        // dialogs, each closed by its own OK button.
                        state.errors.forEach { error ->
                            val alert = MaterialAlertDialogBuilder(activity)
                                .setTitle(error.title)
                                .setMessage(error.message)
                                .setNegativeButton(StringResources.OK) { dialog, which -> dialog.dismiss() }
                                .create()
                                .apply {
                                    // Each error is marked retryable as its dialog is built.
                                    error.retryable = true
                                }
                            alert.show()
                        }
                    }
                }
            }

            3 -> {
                // Confirming is delegated to MelviRioClickListener with code 1, while
                // cancelling only dismisses.
                MaterialAlertDialogBuilder(activity).setTitle(StringResources.dialog_delivery_ok_title)
                    .setMessage(StringResources.dialog_delivery_ok_body)
                    .setPositiveButton(
                        StringResources.Confirm,
                        MelviRioClickListener(activity, 1)
                    )
                    .setNegativeButton(StringResources.Cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }

            4 -> {
                // p must be a Triple of three Strings: the title, the message, and the action text
                // that MultiPurposeCallback receives with code 12 when Yes is pressed.
                val (title, message, messageAction) = p as Triple<*, *, *>
                MaterialAlertDialogBuilder(activity)
                    .setTitle(title as String)
                    .setMessage(message as String)
                    .setPositiveButton(
                        activity.getString(StringResources.Yes),
                        MultiPurposeCallback(12, activity, messageAction as String)
                    )
                    .setNegativeButton(
                        activity.getString(StringResources.No)
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()

            }

            5 -> {
                activity.requireMelviRioCallbacks()
                val itemId = MelviRioActivity.itemId(activity.intent)
                // Buyer, seller and respond-to ids fall back to empty strings when the view model
                // has no data, so the delivery options screen still opens without them.
                val buyerId = activity.melviRioViewModel.stateLiveData.value?.data?.myId
                    ?: ""
                val sellerId = activity.melviRioViewModel.stateLiveData.value?.data?.otherParty?.id
                    ?: ""
                val dialogId = MelviRioActivity.dialogId(activity.intent)
                val activityId = activity.melviRioViewModel.uiState.value?.data?.respondToActivityId
                    ?: ""

                // The request goes through dialogResultLauncher and asks for no tracking number on
                // an existing deal.
                activity.dialogResultLauncher.launch(
                    ContextUtils.deliveryOptionsIntent(
                        activity,
                        itemId,
                        buyerId,
                        sellerId,
                        dialogId,
                        activityId,
                        isTrackingNumberRequired = false,
                        isExistingDeal = true
                    )
                )
            }

            6 -> {
                val walletContext = p as WalletContext
                activity.walletProcess.openWallet(activity, walletContext)
            }

            7 -> {
                activity.melviRioViewModel.run {
                    // Delivery is confirmed for the view model's own itemId and dialogId. The
                    // outcome goes to ViewModelConsumer and failures to ViewModelErrorConsumer,
                    // both with code 3, and the subscription is then kept in compositeDisposable.
                    val disposable = dealRepository.api.confirmDelivery(itemId, dialogId)
                        .b(RepositoryFunction(dealRepository, 29))
                        .d(schedulerProvider.ui())
                        .subscribe(ViewModelConsumer(this, 3), ViewModelErrorConsumer(this, 3))
                    compositeDisposable.b(disposable)
                }
            }

            8 -> {
                // Does nothing until stateLiveData holds a MelviRio.
                activity.melviRioViewModel.stateLiveData.value?.data?.let { melviRio ->
                    val item = melviRio.item
                    val price = item.price
                    // The item image URL goes into the report data, where null becomes an empty
                    // string, and into the bundle as item_url, where null stays null.
                    val avatarUrl = activity.melviRioViewModel.itemImageUrl
                    // feeFree compares the item price's amount against 50: an amount of 49 gives
                    // true, while 50 or more gives false.
                    val data = ReportIssueData(
                        itemId = MelviRioActivity.itemId(activity.intent),
                        dialogId = MelviRioActivity.dialogId(activity.intent),
                        otherPartyId = melviRio.otherParty.id,
                        itemTitle = item.title,
                        price = price.formattedAmount,
                        otherPartyName = melviRio.otherParty.name,
                        url = avatarUrl ?: "",
                        feeFree = price.amount < 50
                    )

                    // The report data travels as one extra next to flat keys for context, user,
                    // item and image.
                    val defaultBundle = bundleOf(
                        "context" to "deal_summary_activity",
                        "user_id" to melviRio.myId,
                        "item_id" to item.id,
                        "item_url" to avatarUrl,
                        "EXTRA_REPORT_ISSUE_DATA" to data
                    )
                    val intent = Intent(activity, ReportIssueActivity::class.java)
                        .apply {
                            putExtras(defaultBundle)
                        }
                    activity.dialogResultLauncher.launch(intent)
                }
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                RxViews.handleStringList(
                    activity,
                    p as ArrayList<String>,
                )
            }

            10 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = p as Pair<String, String?>
                activity.ratingViewModel.handleReview(pair)
            }

            11 -> {
                RxViews.handleString(
                    activity,
                    p as String
                )
            }

            12 -> {
                // bundleOf accepts only values a Bundle can hold, so the MediaItem must be
                // Parcelable or Serializable or the put throws.
                val rcItem = p as MediaItem

                activity.startActivity(
                    Intent(
                        activity,
                        FullScreenImageActivity::class.java
                    )
                        .apply {
                            putExtras(bundleOf("EXTRA_MEDIA_ITEM" to rcItem))
                        }
                )
            }

            13 -> {
                // p is a Pair of a numeric rating and review text. toInt truncates, so a rating of
                // 4.7 is stored as 4.
                val pair = p as Pair<*, *>

                activity.melviRioViewModel.run {
                    rating = (pair.first as Number).toInt()
                    reviewText = pair.second as String
                    // Stores the draft without sending it, passing false where case 14 passes true
                    // for a low rating with no text.
                    updateReviewEntry(false)
                }
            }

            14 -> {
                val pair = p as Pair<*, *>

                activity.melviRioViewModel.run {
                    rating = (pair.first as Number).toInt()
                    reviewText = pair.second as String
                    // A low rating needs a written review before it is sent
                    if (rating < 3 && reviewText.isBlank())
                        updateReviewEntry(true)
                    else {
                        // Only five stars set the analytics flag, and the flag is set before the
                        // submit request runs, whatever that request returns.
                        if (rating == 5)
                            analytics.permissionlessFirebaseTracker.setFlag(
                                "user_review_five_stars", true
                            )
                        // The review is sent with the view model's itemId and dialogId. Results go
                        // to the consumers with code 6, and the subscription is kept in
                        // compositeDisposable.
                        val disposable = reviewRepository.submitReview(rating, itemId, dialogId, reviewText)
                            .d(schedulerProvider.ui())
                            .subscribe(ViewModelConsumer(this, 6), ViewModelErrorConsumer(this, 6))
                        compositeDisposable.b(disposable)
                    }
                }
            }

            15 -> {
                val data = p as TransactionalHelpCenterData
                // The help center view is made visible, and its throttled taps hand the received
                // TransactionalHelpCenterData to ViewClickConsumer with code 8.
                activity.binding.helpCenterView.run {
                    visibility = View.VISIBLE
                    // Throttled clicks on the help center, bound to the view's lifecycle owner
                    val owner = context as? LifecycleOwner
                    val disposable = this.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                        .subscribe(ViewClickConsumer(this, activity, data, 8))
                    LifecycleDisposables.disposeWith(disposable, owner)
                }
            }

            16 -> {
                MaterialAlertDialogBuilder(activity)
                    .setTitle(StringResources.popup_resolve_issue_title)
                    .setMessage(StringResources.popup_resolve_issue_content)
                    .setCancelable(true)
                    .setPositiveButton(
                        StringResources.OK,
                        MelviRioClickListener(activity, 3)
                    )
                    .setNegativeButton(StringResources.Cancel) { dialog, which ->
                        dialog.dismiss()
                    }
                    .show()
            }

            17 -> {
                @Suppress("UNCHECKED_CAST")
                val params = p as Map<String, Any>?
                if (params != null) {
                    val url: String? = params["url"] as String?
                    if (url != null) {
                        // Runs only when the map holds a url. The OPEN_URL action copies url and
                        // browser_type, and the latter stays null when absent.
                        ActionCompletionQueue.getInstance().handleAction(
                            activity,
                            PeldarexAction().apply {
                                id = ActionId.OPEN_URL.id()
                                this.params["url"] = params["url"]
                                this.params["browser_type"] = params["browser_type"]
                            })
                    }
                }
            }

            18 -> {
                @Suppress("UNCHECKED_CAST")
                val params = p as Map<String, Any>?
                if (params != null) {
                    // A null map shows nothing. Missing alert_title or alert_body keys leave that
                    // part of the dialog empty, and Yes hands off to MelviRioClickListener with
                    // code 2.
                    MaterialAlertDialogBuilder(activity)
                        .setTitle(params["alert_title"] as CharSequence?)
                        .setMessage(params["alert_body"] as CharSequence?)
                        .setCancelable(true)
                        .setPositiveButton(
                            StringResources.Yes,
                            MelviRioClickListener(activity, 2)
                        )
                        .setNegativeButton(StringResources.No) { dialog, which ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }

            19 -> {
                // p must be the review text as a String.
                activity.melviRioViewModel.sendReview(p as String)
            }

            20 -> {
                // Does nothing until stateLiveData holds a MelviRio. The dialogId here is the
                // loaded MelviRio's own id, not the one read from the intent.
                activity.melviRioViewModel.stateLiveData.value?.data?.let { melviRio ->
                    activity.requireMelviRioCallbacks()
                    val shareImageData = ShareImageInformation(
                        itemId = melviRio.item.id,
                        dialogId = melviRio.id,
                        respondToActivityId = melviRio.respondToActivityId,
                        userId = melviRio.myId,
                        withTrackingId = false,
                        withReferralId = true,
                        withHyperlinks = true
                    )

                    // Unlike the other launches here, the share screen is started through
                    // itemResultLauncher.
                    activity.itemResultLauncher.launch(
                        Intent(
                            activity,
                            DialogShareImageActivity::class.java
                        ).apply {
                            putExtra("share_image_information", shareImageData)
                        })
                }
            }

            21 -> {
                @Suppress("UNCHECKED_CAST")
                val params = p as Map<String, Any>?
                if (params != null) {
                    // A non-null map shows an information dialog that only dismisses, while a null
                    // map closes the screen instead.
                    MaterialAlertDialogBuilder(activity)
                        .setTitle(params["alert_title"] as CharSequence?)
                        .setMessage(params["alert_body"] as CharSequence?)
                        .setPositiveButton(activity.getString(StringResources.okay)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                        .show()
                } else activity.closeMelviRio()
            }

            else -> {
                // Every caseId outside 0 to 21 ends the screen.
                activity.closeMelviRio()
            }

        }
    }
}
