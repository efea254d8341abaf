/*
 * Runs the photo step of a listing: it adds images from the gallery or the camera, capped by free
 * and purchased photo slots, and opens a purchase overlay when no slot is left. Three
 * activity-result launchers pass their results to PhotosResultCallback, each with its own index,
 * and the view model's LiveData streams go to PhotosSwitchLambda handlers, also told apart by
 * index. A broadcast receiver, registered in onAttach and unregistered in onDetach, takes
 * successful photo purchases and raises the view model's remaining credits. The camera's target
 * Uri is saved with the instance state and restored in onViewCreated. The binding exists only from
 * onCreateView to onDestroyView, so every binding!! use must fall in that span.
 */
package com.peldarex.android.feature.listing.photos

import com.jakewharton.rxbinding4.view.clicks
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import app.resources5.MessageBroadcasts
import app.ui.binding3.MultiLayoutBinding
import com.peldarex.android.core.common.entity.iap.IAPFlowAction
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.core.common.photos.CustomPickMultipleVisualMedia
import com.peldarex.android.core.customviews.horizontalphotoview.HorizontalPhotosView
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.rx.disposeWith
import app.compat.orZero
import app.helpers.createUnsafeLazy
import app.iap.ErrorIgnoringConsumer
import app.iap.IAPActivity
import app.iap.ComposeSlideOverlays
import app.ui.items.ItemListViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.resources6.LayoutRes
import app.resources6.ViewIds
import app.profile.helper.LocationPermissionCallbacks
import photos.PhotosCallbacks
import listing.photos.callbacks.PhotosResultCallback
import listing.photos.callbacks.PhotosSwitchLambda
import app.binding4.ViewBindingFactory as FragmentLazyInitializer
import app.binding4.EventDispatcher as ViewClickConsumer
import reviews.ReviewActionConsumer
import app.galvarix.GalvaRixViewModel
import app.viewmodel.SharedStateViewModel
import app.callbacks4.TaskCallback

@AndroidEntryPoint
class PhotosFragment : Hilt_PhotosFragment(), LocationPermissionCallbacks {
    @Inject
    lateinit var iapFlowCallbacks: ErrorIgnoringConsumer
    /**
     * Set in onCreateView and cleared in onDestroyView, so it holds view references only while the
     * view exists.
     */
    internal var binding: MultiLayoutBinding? = null
    /**
     * activityViewModels scopes these to the host activity, so other fragments of that activity
     * share the same instances and the state outlives this fragment's view.
     */
    val photosViewModel: GalvaRixViewModel by activityViewModels()
    internal val secondaryViewModel: ItemListViewModel by activityViewModels()
    private val tertiaryViewModel: SharedStateViewModel by activityViewModels()
    lateinit var analytics: TaskCallback
    /**
     * Must be set before openCamera, which builds the FileProvider authority from it as
     * "<package>.provider".
     */
    lateinit var appPackageName: String

    internal val lazyDelegate = createUnsafeLazy(FragmentLazyInitializer(this, 2))

    /**
     * Stays empty until the camera is first launched; kept across recreation for the camera's result.
     */
    var photoUri: Uri = Uri.EMPTY

    /**
     * Acts only on a successful action whose product type is "more_photos"; any other broadcast on
     * the filter is ignored.
     */
    private val iapBroadCastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.extras?.let { bundle ->
                BundleCompat.getParcelable(bundle, "EXTRA_IAP_ACTION", IAPFlowAction::class.java)?.let { action ->
                    if (action.isSuccess && "more_photos" == action.productType) {
                        // Add the slots won by the purchase, then reload the limits for the category
                        val viewModel = photosViewModel
                        val purchasedPhotoCount = viewModel.refreshCredits()
                        val photoCount = viewModel.getPhotoCount()
                        val photoCredits = viewModel.creditsData.value.orZero()
                        val freePhotoLimit = viewModel.maxFreeImages
                        // For example, 5 credits, a free limit of 3 and 2 from refreshCredits give
                        // newMax 7; with 4 photos, currentMax is 4, so remaining credits grow by
                        // 3.
                        val newMax = maxOf(photoCredits, freePhotoLimit) + purchasedPhotoCount
                        val currentMax = maxOf(photoCount, freePhotoLimit)
                        // The clamp keeps remaining credits from dropping when the current count
                        // already exceeds the new maximum.
                        viewModel.remainingCredits += (newMax - currentMax).coerceAtLeast(0)
                        viewModel.observeCategory(viewModel.category?.key)
                    }
                }
            }
        }
    }

    /**
     * Used when exactly one slot is left.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        PhotosResultCallback(this, 0)
    )

    /**
     * The limit of 2 is only a starting value; openImagePicker overwrites it before every launch.
     */
    private val pickImagesLauncher = registerForActivityResult(
        CustomPickMultipleVisualMedia(2).apply { maxItems = 2 },
        PhotosResultCallback(this, 1)
    )

    /**
     * Writes the photo to photoUri, which openCamera assigns before launching.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(), PhotosResultCallback(this, 2))

    /**
     * Free slots are credits plus the free limit, capped at 20, minus photos already added and
     * never below zero. For example, 2 + 10 = 12 minus 9 photos leaves 3, so the multi-picker
     * opens with a limit of 3; with one slot the single picker opens, and with none the purchase
     * overlay opens.
     */
    override fun openImagePicker() {
        val viewModel = photosViewModel
        // Photos that may still be added, with at most 20 in total
        val remainingFreeImages =
            (minOf(viewModel.refreshCredits() + viewModel.maxFreeImages, 20) - viewModel.getPhotoCount())
                .coerceAtLeast(0)
        if (remainingFreeImages != 0) {
            if (remainingFreeImages != 1) {
                pickImagesLauncher.apply {
                    (contract as CustomPickMultipleVisualMedia).maxItems = remainingFreeImages
                    launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                }
            } else {
                val pickVisualMediaRequest = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                pickImageLauncher.launch(pickVisualMediaRequest)
            }
        } else {
            // If the fragment has no context, nothing opens.
            context?.let {
                ComposeSlideOverlays.startIAPFlowWithoutItem(
                    flowType = IAPFlowType.PURCHASE,
                    context = it as FragmentContextWrapper,
                    categoryId = "more_photos",
                    layoutType = IAPActivity.OVERLAY_ACTIVITY
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the attach context and paired with the unregister in onDetach, so the
        // receiver works while the fragment is attached.
        MessageBroadcasts.registerReceiver(context, iapBroadCastReceiver, IntentFilter("com.peldarex.android.iap"))
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?):
            View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val inflate = layoutInflater.inflate(
            LayoutRes.fragment_photos,
            viewGroup,
            false
        )
        val firstViewId = ViewIds.horizontalPhotosView
        // Both children are required: if either is missing, a NullPointerException names the
        // missing view's resource.
        val horizontalPhotosView = ViewBindings.findChildViewById<HorizontalPhotosView>(inflate, firstViewId)
        if (horizontalPhotosView != null) {
            val constraintLayout = inflate as ConstraintLayout
            val secondViewId = ViewIds.photoTipsReadMore
            val textView = ViewBindings.findChildViewById<TextView>(inflate, secondViewId)
            if (textView != null) {
                this.binding = MultiLayoutBinding(constraintLayout, horizontalPhotosView, textView, 23)
                return constraintLayout
            } else {
                val resourceName = inflate.resources.getResourceName(
                    secondViewId
                )
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        } else {
            val resourceName = inflate.resources.getResourceName(
                firstViewId
            )
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view can be collected while the fragment
        // itself lives on.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // If the context is null here, the receiver stays registered.
        context?.let { MessageBroadcasts.unregisterReceiver(it, iapBroadCastReceiver) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved even while it is still Uri.EMPTY, because no camera launch has happened yet.
        outState.putParcelable("photo_uri", photoUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the camera Uri only if the saved state holds one, so a pending camera result
        // can still find its file after recreation.
        savedInstanceState?.let { BundleCompat.getParcelable(it, "photo_uri", Uri::class.java) }?.let { photoUri = it }
        // Each stream is observed with viewLifecycleOwner, so updates stop at onDestroyView and
        // start again with the next view.
        photosViewModel.maxImagesData.observe(viewLifecycleOwner, Observer(PhotosSwitchLambda(this, 0)))
        photosViewModel.photosChangedEventHolder.observe(viewLifecycleOwner, Observer(PhotosSwitchLambda(this, 2)))
        photosViewModel.removedIndexEventHolder.observe(viewLifecycleOwner,
            Observer(PhotosSwitchLambda(this, 3)))
        photosViewModel.addEnabled.observe(viewLifecycleOwner, Observer(PhotosSwitchLambda(this, 4)))
        photosViewModel.submitEnabled.observe(viewLifecycleOwner, Observer(PhotosSwitchLambda(this, 5)))
        photosViewModel.reloadEventHolder.observe(viewLifecycleOwner, Observer(PhotosSwitchLambda(this, 6)))
        photosViewModel.photoLimitEventHolder.observe(viewLifecycleOwner,
            Observer(PhotosSwitchLambda(this, 7)))
        photosViewModel.addPhotoEventHolder.observe(viewLifecycleOwner,
            Observer(PhotosSwitchLambda(this, 8)))
        photosViewModel.noCreditsEventHolder.observe(viewLifecycleOwner,
            Observer(PhotosSwitchLambda(this, 9)))
        tertiaryViewModel.liveData.observe(viewLifecycleOwner,
            Observer(PhotosSwitchLambda(this, 10)))
        (binding!!.horizontalPhotosView as HorizontalPhotosView).setOnActionListener(ReviewActionConsumer(this, 27))
        with(binding!!.secondView as TextView) {
            val lifecycleOwnerOrNull = context as? LifecycleOwner
            // throttleFirst passes the first tap and drops any further taps within the next 2000
            // ms.
            this.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(ViewClickConsumer(6, this, this@PhotosFragment))
                .disposeWith(lifecycleOwnerOrNull)
        }
        // Runs after all observers are attached, and throws IllegalArgumentException if the
        // activity lacks PhotosCallbacks or has no tracking context.
        val componentCallback = activity as? PhotosCallbacks
        if (componentCallback == null || componentCallback.getTrackingContext() == null) {
            throw IllegalArgumentException("Activity must implement callbacks.")
        }
    }

    /**
     * Uses the same slot formula as openImagePicker; zero free slots opens the purchase overlay
     * instead of the camera.
     */
    override fun openCamera() {
        val viewModel = photosViewModel
        val remainingFreeImages =
            (minOf(viewModel.refreshCredits() + viewModel.maxFreeImages, 20) - viewModel.getPhotoCount())
                .coerceAtLeast(0)
        if (remainingFreeImages == 0) {
            context?.let {
                ComposeSlideOverlays.startIAPFlowWithoutItem(
                    flowType = IAPFlowType.PURCHASE,
                    context = it as FragmentContextWrapper,
                    categoryId = "more_photos",
                    layoutType = IAPActivity.OVERLAY_ACTIVITY
                )
            }
        } else {
            val context = (binding!!.firstView as ConstraintLayout).context
            // A new image file is made available through the FileProvider, and its Uri is stored
            // before launch so that the result callback and the saved state both see it.
            photoUri = FileProvider.getUriForFile(
                context,
                "$appPackageName.provider",
                MessageBroadcasts.createImageFile((binding!!.firstView as ConstraintLayout).context)
            )
            takePictureLauncher.launch(photoUri)
        }
    }
}
