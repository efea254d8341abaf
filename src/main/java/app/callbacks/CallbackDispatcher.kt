/*
 * Runs one of many small callbacks, chosen by the integer kind fixed at construction, each time it
 * is invoked with a single argument. Each branch casts target and value to the exact types it
 * expects, then updates views, adapters, view models or analytics, or starts a network send.
 * Several branches read StatusResult values and switch on LoadState, so one screen can show
 * progress, content or errors from the same callback. Most branches return Unit; kind 7 returns a
 * new FrameLayout and kind 17 returns an InboxItem, so callers of those kinds use the result. The
 * dispatcher keeps no state of its own beyond target and kind.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Parcelable
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ads.DfpBannerAdLoader
import app.analytics.AnalyticsReporter
import app.analytics.TrackingEvent as AnalyticsEvent
import app.subjects.SubjectType as AnalyticsTarget
import app.helpers.analyticsTracker
import app.binding.LayoutBinding
import app.ui.binding3.ConstraintImageBinding as RecyclerBinding
import app.postage.ui.CarouselItemViewHolder
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import deal.step.DeliveryStateConfig
import app.listeners3.CategoryAdapter
import app.listeners3.CategoryViewHolder
import app.dispatch.ResponseMapper
import app.error.ui.ErrorDisplayMode
import app.obritor.ObriTorContent
import app.obritor.SelectedItemContent
import app.obritor.SingleItemAdapter
import category.itemdetails.CategoryItemDetailsAdapter
import app.location.FusedLocationTracker
import app.ids.StringResources as MediaStringResources
import app.resources5.MessageBroadcasts
import reviews.ReviewActionConsumer as PhotoActionDispatcher
import app.profile.bio.ProfileEditViewModel
import app.resources10.AnimationResIds
import app.ids.DrawableIds as DrawableResIds
import app.resources.StringResources
import parcel.selection.ParcelInputViewModel
import parcel.selection.SenderDetailsViewModel
import app.rx.addTo
import app.dialog.shareimage.ErrorConsumer as ShareImageErrorConsumer
import app.dialog.shareimage.ChatResultConsumer as ShareImageSuccessConsumer
import app.dialog.shareimage.sendChatImage
import app.dialog.shareimage.sendPrivateMessage
import ixrania.IxraNiaAdapter
import dispatch.ReceiverDispatchFunction
import app.tabs.TabConfigurationDispatcher
import app.ui.misc.DelayedTask
import app.compat.IoSchedulerProvider
import app.compat.ViewUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.util.Strings
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.peldarex.android.account.TermsConditionsActivity
import com.peldarex.android.billboard.BillboardActivity
import com.peldarex.android.cars.PriviRaActivity
import com.peldarex.android.cars.filtering.FilterCarsActivity
import com.peldarex.android.core.common.entity.item.Billboard
import com.peldarex.android.core.common.entity.PriviRaData
import com.peldarex.android.core.common.entity.CategorySorting
import com.peldarex.android.core.common.entity.FileWrapper
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.core.common.entity.cascader.CategoryItemDetailsListItemContent
import com.peldarex.android.core.common.entity.inbox.InboxItem
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType
import com.peldarex.android.core.customviews.groupedinputbottomsheet.ObriTorTypeBottomSheet
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleInputFragment
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import com.peldarex.android.core.customviews.horizontalphotoview.HorizontalPhotosView
import com.peldarex.android.core.network.MultipartFactory
import com.peldarex.android.feature.buynow.voucher.ManualVoucherActivity
import com.peldarex.android.feature.dialog.delivery.zalsaLor.ZalsaLorActivity
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.SelectDataBottomSheet
import com.peldarex.android.feature.dialog.delivery.state.DeliveryStateView
import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity
import com.peldarex.android.feature.listing.photos.PhotosFragment
import com.peldarex.android.feature.listing.ui.itemdetails.ItemDetailsView
import com.peldarex.android.ui.ShpUserProfileActivity
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.tab.fragment.discover.DiscoverSortBottomSheet
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.ByteArrayOutputStream
import java.util.Timer
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.launch

/**
 * Single-argument callback that dispatches on [kind]; [target] is the object
 * the callback acts on and `value` is the argument passed to [invoke].
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Any kind from 0 to 27 picks its own branch and every other number falls to the last branch,
     * which handles photo clicks. A target or value of the wrong type throws ClassCastException at
     * the first cast in the branch.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // A null result is ignored and the branch returns Unit without touching the activity.
            val result = value as StatusResult<*>?
            if (result != null) {
                val activity = target as TermsConditionsActivity
                // In SUCCESS and ERROR both consent buttons are enabled again and the progress bar
                // is hidden. In LOADING the buttons are disabled, so they cannot be pressed again
                // while a request is running.
                when (result.state) {
                    LoadState.SUCCESS -> {
                        // Only a data value of exactly true records analytics and finishes
                        // sign-up. A value of false or null leaves the user on this screen with
                        // the buttons enabled again.
                        val data = result.data as Boolean?
                        activity.binding.acceptGdpr.isEnabled = true
                        activity.binding.declineGdpr.isEnabled = true
                        activity.binding.progressBar.visibility = View.GONE
                        if (data == true) {
                            // The three sign-up branches differ only in the profile_type value:
                            // "email", "fb" or "google". Any other sign-up type skips analytics
                            // but still reaches finishSignup below.
                            when (activity.signUpType) {
                                SignUpType.EMAIL -> {
                                    // The flag is false when the tracker is null, because
                                    // TextUtils.isEmpty treats null as empty; it is true only when
                                    // a non-empty token comes back.
                                    val hasDeviceToken = !TextUtils.isEmpty(activity.tracker?.getDeviceToken())
                                    val event = AnalyticsEvent(
                                        "reg_success",
                                        hashMapOf(
                                            "profile_type" to "email",
                                            "device_token" to hasDeviceToken
                                        ),
                                        arrayOf(AnalyticsTarget.SHUBI),
                                        false
                                    )
                                    analyticsTracker?.track(event)
                                    // The registration visit is recorded after the reg_success
                                    // event has been passed to the tracker.
                                    TermsConditionsActivity.trackRegistrationVisit()
                                }

                                SignUpType.FACEBOOK -> {
                                    val hasDeviceToken = !TextUtils.isEmpty(activity.tracker?.getDeviceToken())
                                    val event = AnalyticsEvent(
                                        "reg_success",
                                        hashMapOf(
                                            "profile_type" to "fb",
                                            "device_token" to hasDeviceToken
                                        ),
                                        arrayOf(AnalyticsTarget.SHUBI),
                                        false
                                    )
                                    analyticsTracker?.track(event)
                                    TermsConditionsActivity.trackRegistrationVisit()
                                }

                                SignUpType.GOOGLE -> {
                                    val hasDeviceToken = !TextUtils.isEmpty(activity.tracker?.getDeviceToken())
                                    val event = AnalyticsEvent(
                                        "reg_success",
                                        hashMapOf(
                                            "profile_type" to "google",
                                            "device_token" to hasDeviceToken
                                        ),
                                        arrayOf(AnalyticsTarget.SHUBI),
                                        false
                                    )
                                    analyticsTracker?.track(event)
                                    TermsConditionsActivity.trackRegistrationVisit()
                                }

                                else -> Unit
                            }
                            // The sign-up data and sign-up type go back in the intent. The cast to
                            // Parcelable throws if signUpType is null or does not implement
                            // Parcelable.
                            val intent = Intent().apply {
                                putExtra("extra-user-data", activity.signUpData)
                                putExtra("extra-sign-up-type", activity.signUpType as Parcelable)
                            }
                            activity.onboardingScreenRouter.finishSignup(activity, intent)
                        }
                    }

                    LoadState.ERROR -> {
                        activity.binding.acceptGdpr.isEnabled = true
                        activity.binding.declineGdpr.isEnabled = true
                        activity.binding.progressBar.visibility = View.GONE
                        // takeIf turns a Silent error into null, so nothing is shown for it. Any
                        // other error opens a cancelable dialog with a plain OK button, and its
                        // dismissal is handled by DialogDismissListener with kind 0.
                        result.error.takeIf { it.type != ErrorDisplayMode.Silent }
                            ?.let { error ->
                                MaterialAlertDialogBuilder(activity)
                                    .setTitle(error.title)
                                    .setMessage(error.message)
                                    .setCancelable(true)
                                    .setNegativeButton(StringResources.OK, null)
                                    .setOnDismissListener(DialogDismissListener(activity, 0))
                                    .create()?.show()
                            }
                    }

                    LoadState.LOADING -> {
                        activity.binding.acceptGdpr.isEnabled = false
                        activity.binding.declineGdpr.isEnabled = false
                        activity.binding.progressBar.visibility = View.VISIBLE
                    }
                }
            }
            Unit
        }

        1 -> {
            // The cast here is non-null, so a null value throws instead of being skipped.
            val result = value as StatusResult<*>
            val activity = target as ManualVoucherActivity
            when (result.state) {
                LoadState.SUCCESS -> {
                    // On success the code typed into voucherCodeText is returned to the caller as
                    // extra_manual_code with RESULT_OK, and the screen closes.
                    val intent = Intent().apply {
                        putExtra("extra_manual_code", activity.binding.voucherCodeText.editableText.toString())
                    }
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }

                // Loading only switches the button's spinner on. An error already shown on the
                // field stays visible.
                LoadState.LOADING -> activity.binding.applyButton.setLoading(true)

                else -> {
                    // Every other state stops the spinner. Each error in turn replaces the field's
                    // error text, so with errors "A" then "B" the field shows "B". An empty list
                    // leaves any earlier error text in place.
                    activity.binding.applyButton.setLoading(false)
                    for (error in result.errors) {
                        activity.binding.voucherCode.isErrorEnabled = true
                        activity.binding.voucherCode.error = error.message
                        // Each error is also marked retryable after its message has been shown.
                        error.retryable = true
                    }
                }
            }
            Unit
        }

        2 -> {
            val position = value as Int
            // A position of -1 is skipped. Any other position indexes items directly and must lie
            // within the list.
            if (-1 != position) {
                val adapter = target as CategoryItemDetailsAdapter
                adapter.onItemClick(adapter.items[position])
            }
            Unit
        }

        3 -> {
            val itemContent = value as CategoryItemDetailsListItemContent
            (target as ItemDetailsView).onItemSelected(itemContent.key)
            Unit
        }

        4 -> {
            (target as DfpBannerAdLoader).loading = value as Boolean? ?: false
            Unit
        }

        5 -> {
            val drawable = value as Drawable
            ((target as LayoutBinding).secondView as ImageView).setImageDrawable(drawable)
            Unit
        }

        6 -> {
            val titleResource = value as Int
            val activity = target as ZalsaLorActivity
            // The value is a string resource id, which is resolved through the activity before it
            // is set as the title.
            activity.binding.toolbar.setTitle(activity.getString(titleResource))
            Unit
        }

        7 -> {
            // The target view is wrapped in a new FrameLayout built from the context passed as
            // value. The FrameLayout is returned instead of Unit.
            val parent = FrameLayout(value as Context)
            val child = target as View
            // The view must leave its old parent first, because ViewGroup.addView throws
            // IllegalStateException for a child that already has a parent.
            val oldParent = child.parent as ViewGroup?
            oldParent?.removeView(child)
            parent.addView(child)
            parent
        }

        8 -> {
            val selectData = value as ParcelComponentData.SelectData
            val view = target as SelectDataBottomSheet
            // binding must be non-null when this runs, or the !! throws.
            view.binding!!.textview2.text = selectData.subtitle
            val adapter = view.selectDataAdapter
            // The list replaces the adapter's items outright, and notifyDataSetChanged redraws
            // every row because no finer change is computed.
            adapter.items = selectData.list
            adapter.notifyDataSetChanged()
            Unit
        }

        9 -> {
            val categorySorting = value as CategorySorting?
            val sheet = target as DiscoverSortBottomSheet
            // A null sorting value shows an unknown-error toast and closes the sheet instead of
            // building the list.
            if (categorySorting != null) {
                val binding = sheet.binding!!
                val sortingList = categorySorting.categorySortingList
                val sortViewModel = sheet.sortViewModel
                // Fall back to the default sort when none is selected or the selection is no longer offered.
                if (!Strings.isEmptyOrWhitespace(sortViewModel.selectedOption)) {
                    // Example: if selectedOption is "x" and the offered list holds "a" and "b", it
                    // becomes defaultSort. The check reads sortOptions from the view model, while
                    // the adapter is built from the emitted categorySortingList.
                    val offeredSorts = sortViewModel.sortOptions.value?.categorySortingList ?: emptyList()
                    if (!offeredSorts.contains(sortViewModel.selectedOption)) {
                        sortViewModel.selectedOption = sortViewModel.sortOptions.value?.defaultSort
                    }
                } else {
                    sortViewModel.selectedOption = sortViewModel.sortOptions.value?.defaultSort
                }
                // The adapter is built after selectedOption is normalised above, so it always
                // receives the resolved key.
                binding.recyclerView.adapter = IxraNiaAdapter(
                    sortingList,
                    sortViewModel.selectedOption.orEmpty(),
                    // kind 2 is the sheet's sorting choice (onIxraNiaSelected(String))
                    ReceiverDispatchFunction(1, sheet, DiscoverSortBottomSheet::class.java, "onIxraNiaSelected", "onIxraNiaSelected(Ljava/lang/String;)V", 0, 2)
                )
            } else {
                // The toast is shown on the sheet's context before the sheet is dismissed.
                Toast.makeText(sheet.context, StringResources.unknown_error, Toast.LENGTH_SHORT)
                    .show()
                sheet.dismiss()
            }
            // This runs for null and non-null sorting alike. The reset text is shown and wired to
            // the sheet only when the choice is non-blank and differs from the default; this code
            // only ever makes it visible and never hides it.
            sheet.sortViewModel.apply {
                if (!Strings.isEmptyOrWhitespace(selectedOption) &&
                    selectedOption != sortOptions.value?.defaultSort
                ) {
                    sheet.binding!!.textView.visibility = View.VISIBLE
                    sheet.binding!!.textView.setOnClickListener(sheet)
                }
            }
            Unit
        }

        10 -> {
            // A null list is ignored. The new entries are appended to the existing categories, so
            // the same list delivered twice appears twice.
            val categories = value as List<Nothing>?
            val adapter = target as CategoryAdapter
            categories?.let {
                adapter.categories.addAll(it)
                adapter.notifyDataSetChanged()
            }
            Unit
        }

        11 -> {
            // The drawable goes into the left slot at its intrinsic size; the other three slots
            // are cleared to null.
            val drawable = value as Drawable
            (target as CategoryViewHolder).nameView.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            Unit
        }

        12 -> {
            // The cast requires a StatusResult. Its data is read as a component list, and a null
            // list yields no deal.
            val components = (value as StatusResult<*>).data as List<ParcelComponent>?
            val viewModel = target as SenderDetailsViewModel
            // Only the first DealCard component counts. Its data must be DealCardData or the cast
            // throws.
            val deal = components?.firstOrNull {
                it.componentType == ParcelComponentType.ActionCard.DealCard
            }?.let { (it.componentData as ParcelComponentData.DealCardData).card }
            // postValue may be called from any thread. When no deal is found nothing is posted and
            // observers keep the previous value.
            deal?.let { viewModel.fieldsLiveData.postValue(it) }
            Unit
        }

        13 -> {
            val component = value as ParcelComponent
            (target as ParcelInputViewModel).inputMutable.value = component
            Unit
        }

        14 -> {
            // A null location is dropped. A non-null one is passed to the listener along with the
            // fixed source label "FusedLocationProviderClient".
            val location = value as Location?
            location?.let {
                (target as FusedLocationTracker).listener.onLocation(it, "FusedLocationProviderClient")
            }
            Unit
        }

        15 -> {
            val activity = target as ShpUserProfileActivity
            // value is not read here. The login screen is started through loginLauncher with
            // login_request_code 7572.
            val loginIntent = Intent(activity, LoginActivity::class.java).apply {
                putExtra("login_request_code", 7572)
            }
            activity.loginLauncher.launch(loginIntent)
            // The slide-up enter animation and the still exit animation are applied right after
            // the launch.
            ViewUtils2.overridePendingTransition(
                activity,
                AnimationResIds.decelerated_slide_up,
                AnimationResIds.no_move_animation
            )
            Unit
        }

        16 -> {
            // A null config leaves every icon and connector as it is.
            val config = value as DeliveryStateConfig?
            if (config != null) {
                val view = target as DeliveryStateView
                // The four status icons map to seventhView (waiting), fourthView (in transit),
                // fifthView (received) and sixthView (review). The three connector backgrounds map
                // to firstView, secondView and thirdView.
                val binding = view.binding
                (binding.seventhView as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(view.context, config.waitingStatusResource)
                )
                (binding.fourthView as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(view.context, config.inTransitStatusResource)
                )
                (binding.fifthView as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(view.context, config.receivedStatusResource)
                )
                (binding.sixthView as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(view.context, config.reviewStatusResource)
                )
                binding.firstView.background =
                    ContextCompat.getDrawable(view.context, config.firstSegmentConnectionResource)
                binding.secondView.background =
                    ContextCompat.getDrawable(view.context, config.secondSegmentConnectionResource)
                binding.thirdView.background =
                    ContextCompat.getDrawable(view.context, config.thirdSegmentConnectionResource)
            }
            Unit
        }

        17 -> {
            val updated = value as InboxItem
            val current = target as InboxItem
            // Returns a merged item. Example: current has id 5 and isSeen true, and updated has id
            // 5 and isSeen false; the result is updated with isSeen true. For a different id,
            // updated is returned unchanged.
            if (updated.id == current.id) updated.copy(isSeen = current.isSeen) else updated
        }

        18 -> {
            // A null result is ignored.
            val result = value as StatusResult<*>?
            result?.let {
                val activity = target as BillboardActivity
                when (it.state) {
                    // A SUCCESS with null data changes nothing, so the progress bar stays as it
                    // was.
                    LoadState.SUCCESS -> (it.data as Billboard?)?.let { billboard ->
                        activity.binding.progressBar.visibility = View.GONE
                        activity.binding.webView.visibility = View.VISIBLE
                        // The toolbar gets a gradient built from the angle and the two colours.
                        // Color.parseColor throws IllegalArgumentException for a colour string it
                        // cannot parse.
                        billboard.uiSettings?.let { settings ->
                            activity.binding.toolbar.background = ViewUtils2.createGradient(
                                settings.toolbarBackgroundAngle,
                                settings.toolbarBackgroundFromColor,
                                settings.toolbarBackgroundToColor
                            )
                        }
                        billboard.uiSettings?.let { settings ->
                            activity.binding.toolbarTitle.setTextColor(Color.parseColor(settings.toolbarTextColor))
                            activity.binding.toolbarTitle.text = settings.toolbarText
                            activity.binding.toolbarClose.setColorFilter(Color.parseColor(settings.toolbarTextColor))
                        }
                        // The status bar colour comes only from a non-empty
                        // toolbarBackgroundFromColor. Example: "#FFFFFF" has luminance 1.0, above
                        // 0.5, so light status bars are turned on; "#000000" has luminance 0 and
                        // leaves that setting untouched.
                        val statusBarColor = billboard.uiSettings?.toolbarBackgroundFromColor
                            ?.takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) }
                        if (statusBarColor != null) activity.window.statusBarColor = statusBarColor
                        if (statusBarColor != null && ColorUtils.calculateLuminance(statusBarColor) > 0.5) {
                            WindowInsetsControllerCompat(
                                activity.window,
                                activity.window.decorView
                            ).isAppearanceLightStatusBars = true
                        }
                        // The HTML is loaded with null base and history URLs. A null html loads an
                        // empty page.
                        activity.binding.webView.loadDataWithBaseURL(
                            null,
                            billboard.html.orEmpty(),
                            "text/html",
                            "utf-8",
                            null
                        )
                    }

                    LoadState.ERROR -> {
                        // Only the first error's message is shown. The activity finishes even when
                        // the error list is empty.
                        it.errors.firstOrNull()?.let { e ->
                            MessageBroadcasts.showMessage(activity, e.message)
                        }
                        activity.finish()
                    }

                    LoadState.LOADING -> {
                        // While loading, the web view is hidden behind the progress bar.
                        activity.binding.progressBar.visibility = View.VISIBLE
                        activity.binding.webView.visibility = View.GONE
                    }
                }
            }
            Unit
        }

        19 -> {
            val drawable = value as Drawable
            (target as RecyclerBinding).imageView.setImageDrawable(drawable)
            Unit
        }

        20 -> {
            val drawable = value as Drawable
            val itemViewHolder = target as CarouselItemViewHolder
            // The step's icon is the binding's firstView; its root is the row's ConstraintLayout.
            (itemViewHolder.binding.firstView as ImageView).setImageDrawable(drawable)
            (itemViewHolder.binding.firstView as ImageView).visibility = View.VISIBLE
            Unit
        }

        // A null list is ignored. Each file runs the full decode, blur, compress and send path in
        // turn, so two files start two sends and imageBytes ends up holding the last image.
        21 -> {
            (value as List<FileWrapper>?)?.let { files ->
                files.forEach {
                    val file = it.photoFile
                    val activity = target as DialogShareImageActivity
                    // Tablets decode at previewSize and other devices at fullSize. The same value
                    // is used as both the width and the height bound.
                    val imageSize =
                        if (ViewUtils2.isTablet(activity)) activity.previewSize.toInt()
                        else activity.fullSize.toInt()
                    // A null photoFile or a failed decode gives null, which leads to the error
                    // dialog below.
                    val image =
                        if (file != null) ViewUtils2.decodeSampledBitmap(file, imageSize, imageSize, 0) else null

                    if (image != null) {
                        val bitmap = image
                        // Square centre crop used as the blurred background.
                        val croppedBitmap =
                            if (bitmap.width > bitmap.height) Bitmap.createBitmap(
                                bitmap,
                                (bitmap.width - bitmap.height) / 2,
                                0,
                                bitmap.height,
                                bitmap.height
                            ) else Bitmap.createBitmap(
                                bitmap,
                                0,
                                (bitmap.height - bitmap.width) / 2,
                                bitmap.width,
                                bitmap.width
                            )
                        // Glide blurs the cropped square into the thumbnail with
                        // BlurTransformation's default settings.
                        Glide.with(activity)
                            .load(croppedBitmap)
                            .apply(RequestOptions().transform(BlurTransformation()))
                            .into(activity.getBinding().thumbnail)
                        // The whole decoded bitmap, not the crop, is compressed to JPEG at
                        // compressQuality. imageBytes is set before any send branch below reads
                        // it.
                        ByteArrayOutputStream().also { stream ->
                            bitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                activity.compressQuality.toInt(),
                                stream
                            )
                            activity.imageBytes = stream.toByteArray()
                        }

                        when {
                            // The first matching condition wins. An item flagged as proof of
                            // postage without isNewApi therefore falls through to the
                            // private-message or chat-image branches.
                            ViewUtils2.isTrue(activity.shareImageInformation?.isNewApi) &&
                                    ViewUtils2.isTrue(activity.shareImageInformation?.isProofOfPostage) ->
                            {
                                val imageBytes = activity.imageBytes
                                activity.showSendingProgress()
                                val service = activity.sendProofOfPostageService
                                // Missing ids become empty strings. The multipart text body
                                // carries respondToActivityId.
                                val itemId = activity.shareImageInformation?.itemId ?: ""
                                val chatId = activity.shareImageInformation?.chatId ?: ""
                                val respondToActivityId =
                                    activity.shareImageInformation?.respondToActivityId ?: ""
                                val body = MultipartFactory.createTextBody(respondToActivityId)
                                // imageBytes was filled just above, so the image part is always there.
                                val part = if (imageBytes != null) MultipartFactory.createImagePart(imageBytes) else null
                                // The upload is subscribed on the io scheduler from
                                // locationBinding and observed on the main thread. Kind 1 on both
                                // consumers marks proof-of-postage results, and the subscription
                                // is attached to the activity through addTo.
                                service.peldarexService.shareProofOfPostage(itemId, chatId, body, part!!)
                                    .map { service.mapChat(it) }
                                    .subscribeOn((activity.locationBinding as IoSchedulerProvider).ioScheduler)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        ShareImageSuccessConsumer(activity, 1),
                                        ShareImageErrorConsumer(activity, 1)
                                    ).addTo(activity)
                            }

                            // Same flow as above but through dialogSendImageService and
                            // sendImageMessage, with kind 0 on both consumers.
                            ViewUtils2.isTrue(activity.shareImageInformation?.isNewApi) -> {
                                val imageBytes = activity.imageBytes
                                activity.showSendingProgress()
                                val service = activity.dialogSendImageService
                                val itemId = activity.shareImageInformation?.itemId ?: ""
                                val chatId = activity.shareImageInformation?.chatId ?: ""
                                val respondToActivityId =
                                    activity.shareImageInformation?.respondToActivityId ?: ""
                                val body = MultipartFactory.createTextBody(respondToActivityId)
                                val part = if (imageBytes != null) MultipartFactory.createImagePart(imageBytes) else null
                                service.peldarexService.sendImageMessage(itemId, chatId, body, part!!)
                                    .map { service.mapChat(it) }
                                    .subscribeOn((activity.locationBinding as IoSchedulerProvider).ioScheduler)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        ShareImageSuccessConsumer(activity, 0),
                                        ShareImageErrorConsumer(activity, 0)
                                    ).addTo(activity)
                            }

                            // If imageBytes is null nothing happens and no progress is shown.
                            // Otherwise the send runs in lifecycleScope and is cancelled when the
                            // activity's lifecycle is destroyed.
                            ViewUtils2.isTrue(activity.shareImageInformation?.isPrivateMessage) ->
                                activity.imageBytes?.let { imageBytes ->
                                    activity.showSendingProgress()
                                    activity.lifecycleScope.launch {
                                        sendPrivateMessage(activity, imageBytes)
                                    }
                                }

                            else -> activity.imageBytes?.let { imageBytes ->
                                activity.showSendingProgress()
                                activity.lifecycleScope.launch {
                                    sendChatImage(activity, imageBytes)
                                }
                            }
                        }
                    } else {
                        // The error dialog has no buttons. java.util.Timer runs DelayedTask on its
                        // own background thread after 2000 ms.
                        MaterialAlertDialogBuilder(activity)
                            .setTitle(activity.getString(MediaStringResources.Error))
                            .setMessage(activity.getString(MediaStringResources.Something_went_wrong_media_selection_error))
                            .show()
                        Timer().schedule(DelayedTask(activity, 1), 2000L)
                    }
                }
            }
            Unit
        }

        22 -> {
            val custom = value as String?
            val viewModel = target as ProfileEditViewModel
            // mediator is true only when bio is non-null and differs from custom. Example: bio
            // "hi" and custom "hi!" gives true, custom "hi" gives false, and a null bio always
            // gives false.
            viewModel.mediator.value = viewModel.bio?.let { it != custom } ?: false
            Unit
        }

        23 -> {
            val result = value as StatusResult<*>
            val activity = target as PriviRaActivity
            when (result.state) {
                // A SUCCESS with null data changes nothing. Each true flag reveals its row with
                // the same ic_legal_binding icon; a false flag leaves its row as it was.
                LoadState.SUCCESS -> (result.data as PriviRaData?)?.let { data ->
                    activity.binding.contentView.visibility = View.VISIBLE
                    activity.binding.progressBar.visibility = View.GONE
                    if (data.imported) {
                        activity.binding.importedRow.visibility = View.VISIBLE
                        activity.binding.importedIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                DrawableResIds.ic_legal_binding
                            )
                        )
                    }
                    if (data.exported) {
                        activity.binding.exportedRow.visibility = View.VISIBLE
                        activity.binding.exportedIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                DrawableResIds.ic_legal_binding
                            )
                        )
                    }
                    if (data.insuranceClaim) {
                        activity.binding.insuranceClaimRow.visibility = View.VISIBLE
                        activity.binding.insuranceClaimIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                DrawableResIds.ic_legal_binding
                            )
                        )
                    }
                    val dateChecked = data.dateChecked
                    // The HTML text fills the resource string with the extra-vrm extra, or "" when
                    // that key is missing, and with dateChecked formatted in the device's date
                    // format.
                    activity.binding.checkPerformedText.text = HtmlCompat.fromHtml(
                        activity.resources.getString(
                            StringResources.car_history_check_performed,
                            activity.intent.extras?.getString("extra-vrm", ""),
                            DateFormat.getDateFormat(activity).format(dateChecked.toDate())
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }

                // A null error list counts as empty. The toast uses the application context, and
                // the activity finishes whether or not any error was present.
                LoadState.ERROR -> {
                    (result.errors ?: emptyList()).firstOrNull()?.let { e ->
                        Toast.makeText(
                            activity.applicationContext,
                            e.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    activity.finish()
                }

                LoadState.LOADING -> {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    // While loading, the content is hidden behind the progress bar.
                    activity.binding.contentView.visibility = View.GONE
                }
            }
            Unit
        }

        24 -> {
            val obriTorContent = value as ObriTorContent
            val view = target as ObriTorTypeBottomSheet
            (view.binding!!.thirdView as TextView).text = obriTorContent.label
            view.viewPagerAdapter.items = obriTorContent.groups
            val tabLayout = view.binding!!.fourthView as TabLayout
            val viewPager = view.binding!!.fifthView as ViewPager2
            TabLayoutMediator(
                tabLayout,
                viewPager,
                TabConfigurationDispatcher(4, view, obriTorContent)
            ).attach()
            Unit
        }

        25 -> {
            val position = value as Int
            with(target as SingleItemAdapter) {
                // The position indexes items directly, so it must lie within the list or the
                // lookup throws.
                clickListener(items[position])
            }
            Unit
        }

        26 -> {
            val itemContent = value as SingleItemContent
            // A null listener makes this do nothing, and the sheet is not dismissed. A non-null
            // listener must be an ObriTorTypeBottomSheet.
            val mListener = (target as SingleInputFragment).listener
            mListener?.let {
                val bottomSheet = it as ObriTorTypeBottomSheet
                val state = bottomSheet.viewModel
                // The selection pairs the current content's key with the chosen item. It becomes
                // null when contentLive holds no value, and the sheet is dismissed in either case.
                state.selectionLive.value = state.contentLive.value?.let { content ->
                    SelectedItemContent(
                        content.key,
                        itemContent
                    )
                }
                bottomSheet.dismiss()
            }
            Unit
        }

        27 -> {
            val modelString = value as String
            (target as FilterCarsActivity).launchBrandAndModelPicker(modelString)
            Unit
        }

        else -> {
            // The clicked view's parent must be non-null. The photo index is that parent's
            // position inside its own parent, so a click inside the third wrapper gives index 2
            // and calls onPhotoClicked(2).
            val child = value as View
            val view = target as HorizontalPhotosView
            val parent = child.parent as ViewGroup
            val index = (parent.parent as ViewGroup).indexOfChild(parent)
            // A parent that is not found gives -1 and the click is ignored. Otherwise the listener
            // is reached through its target, which must be a PhotosFragment.
            if (index != -1) {
                view.onActionListener?.let { listener ->
                    ((listener as PhotoActionDispatcher).target as PhotosFragment).photosViewModel
                        .onPhotoClicked(index)
                }
            }
            Unit
        }
    }
}
