/*
 * Shows the listing's photos in a HorizontalPhotosView and keeps it in step with the
 * activity-shared PhotosViewModel. onViewCreated routes each view model event to a matching view
 * call, hands user actions to a PhotosActionHandler, and restores cached photos after recreation.
 * Purchases for more photos run through purchaseLauncher, whose result goes back to the view
 * model. A broadcast receiver registered from onAttach to onDetach refreshes the photo limit after
 * a successful "more_photos" purchase. The host activity must implement PhotosCallbacks with a
 * tracking context and analytics must be injected, or onViewCreated throws.
 */
package com.peldarex.elisa.listing.photos

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import billing.BillingHelper
import bindings.PhotosBinding
import com.peldarex.android.iap.entity.IAPFlowAction
import com.peldarex.elisa.core.onboarding.OnBoardingValuePropositionViewModel
import com.peldarex.elisa.core.onboarding.phototips.PhotoTipsViewModel
import com.peldarex.elisa.custom.views.horizontalphotoview.HorizontalPhotosView
import com.peldarex.elisa.listing.tracking.TrackingContext
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import io.reactivex.rxjava3.core.Single
import listing.R
import photoscreen.PhotosActionHandler
import photos.PhotosCallbacks
import tracking.AnalyticsTracker
import app.resources5.MessageBroadcasts as ErrorDisplayUtils
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class PhotosFragment : Hilt_PhotosFragment() {
    var photoLoader: BillingHelper? = null
    val photosViewModel: PhotosViewModel by activityViewModels<PhotosViewModel>()
    private val photoTipsViewModel: PhotoTipsViewModel by activityViewModels<PhotoTipsViewModel>()
    private val onBoardingViewModel: OnBoardingValuePropositionViewModel by activityViewModels<OnBoardingValuePropositionViewModel>()
    var binding: PhotosBinding? = null
    lateinit var analytics: AnalyticsTracker

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered for the whole attachment, not just the view's life, so broadcasts arriving
        // while the view is destroyed are still handled; onDetach unregisters it.
        ErrorDisplayUtils.registerReceiver(context, iapBroadcastReceiver, IntentFilter("com.peldarex.android.iap"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = layoutInflater.inflate(R.layout.fragment_photos, container, false)
        // missingId tracks the view being looked up, so the exception below names the first absent
        // one.
        var missingId = R.id.horizontalPhotosView
        val horizontalPhotosView = ViewBindings.findChildViewById<HorizontalPhotosView>(view, missingId)
        if (horizontalPhotosView != null) {
            val root = view as ConstraintLayout
            missingId = R.id.photoTipsReadMore
            val photoTipsReadMore = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (photoTipsReadMore != null) {
                val binding = PhotosBinding(root, horizontalPhotosView, root, photoTipsReadMore, 1)
                this.binding = binding
                return binding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onDetach() {
        super.onDetach()

        val context = context
        if (context != null) {
            // Pairs with the registration in onAttach; skipped when no context is available.
            ErrorDisplayUtils.unregisterReceiver(context, iapBroadcastReceiver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they run only while the view and its
        // binding exist; outputPhotos and restorePhotosEvent both replace the whole photo list.
        this.photosViewModel.outputPhotos.observe(this.viewLifecycleOwner) { photos ->
            this@PhotosFragment.binding!!.horizontalPhotosView.setPhotos(photos)
        }

        this.photosViewModel.photoMoveEvent.observe(this.viewLifecycleOwner) { updatedPhotoPositions ->
            this@PhotosFragment.binding!!.horizontalPhotosView.updatePhotoPositions(
                updatedPhotoPositions.updatedPhotoPositions
            )
        }

        this.photosViewModel.restorePhotosEvent.observe(this.viewLifecycleOwner) { photos ->
            this@PhotosFragment.binding!!.horizontalPhotosView.setPhotos(photos)
        }

        this.photosViewModel.loadPhotoEvent.observe(this.viewLifecycleOwner) { photo ->
            this@PhotosFragment.binding!!.horizontalPhotosView.addPhoto(
                photo
            )
        }

        // The purchase intent comes from the view model; its result returns via purchaseLauncher
        // to onPurchaseResult.
        this.photosViewModel.triggerPurchaserMorePhotoEvent.observe(this.viewLifecycleOwner) { purchaseIntent ->
            this@PhotosFragment.purchaseLauncher.launch(purchaseIntent)
        }

        this.photosViewModel.triggerAnimationGifPhotos.observe(this.viewLifecycleOwner) { isBookmarked ->
            this@PhotosFragment.binding!!.horizontalPhotosView.adGifPhotoAnimation(
                isBookmarked
            )
        }

        this.photosViewModel.deletePhotoEvent.observe(this.viewLifecycleOwner) { photo ->
            this@PhotosFragment.binding!!.horizontalPhotosView.removePhoto(
                photo
            )
        }

        // result is a pair passed straight through: first and second become the two arguments of
        // setPhotoMainState.
        this.photosViewModel.mainPhotoEvent.observe(this.viewLifecycleOwner) { result ->
            this@PhotosFragment.binding!!.horizontalPhotosView.setPhotoMainState(
                result.first,
                result.second
            )
        }

        this.photosViewModel.uploadErrorEvent.observe(this.viewLifecycleOwner) { failedPhotoKey ->
            this@PhotosFragment.binding!!.horizontalPhotosView.setPhotoError(
                failedPhotoKey
            )
        }

        this.photosViewModel.showPhotoTipsEvent.observe(this.viewLifecycleOwner) { tips ->
            this@PhotosFragment.photoTipsViewModel.showTips(
                tips
            )
        }

        // Exactly one proposition shows its own title; zero or several show the generic
        // packageServicesIncluded text, e.g. three propositions give the generic string.
        this.onBoardingViewModel.propositions.observe(this.viewLifecycleOwner) { valueProp ->
            val valuePropTxt =
                if (valueProp.size == 1) valueProp[0].title else this@PhotosFragment.getString(
                    R.string.packageServicesIncluded
                )
            this@PhotosFragment.binding!!.horizontalPhotosView.setValueProp(valuePropTxt)
        }

        // User actions on the photo strip go to a PhotosActionHandler built around this fragment.
        this.binding!!.horizontalPhotosView.setOnActionListener(PhotosActionHandler(this))
        // Throttle clicks on "read more" to one per two seconds
        val photoTipsReadMore = this.binding!!.photoTipsReadMore
        val owner = photoTipsReadMore.context as? LifecycleOwner
        val disposable = org.bouncycastle.asn1.cryptopro.a.c(photoTipsReadMore, 2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                photoTipsViewModel.readGuidelinesClicked()
            }
        LifecycleDisposables.disposeWith(disposable, owner) // Dispose the subscription together with the hosting lifecycle
        // Both preconditions are checked before any restore: analytics must be injected, and the
        // activity must implement PhotosCallbacks and return a tracking context.
        if (!this::analytics.isInitialized) {
            throw UninitializedPropertyAccessException("lateinit property analytics has not been initialized")
        } else {
            val callbacks = activity as? PhotosCallbacks
            if (callbacks == null || callbacks.getTrackingContext() == null) {
                throw IllegalArgumentException("Activity must implement callbacks.")
            } else {
                val creator: Parcelable.Creator<TrackingContext> = TrackingContext.CREATOR
                // Restore the cached photos after recreation
                if (savedInstanceState != null) {
                    // On a first launch nothing is restored; after recreation inputPhotos is
                    // refilled from the view model's photo cache.
                    val model = this.photosViewModel
                    val photos = model.photoCache.photos
                    model.inputPhotos.value = photos
                }
            }
        }
    }


    /**
     * registerForActivityResult runs as a property initializer at construction, which AndroidX
     * requires to happen before the fragment is created; launching happens later from the purchase
     * event observer.
     */
    val purchaseLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { result: ActivityResult ->
            photosViewModel.onPurchaseResult(result)
        })

    private val iapBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            // Without extras or an IAPFlowAction under EXTRA_IAP_ACTION the broadcast is ignored.
            val iapFlowExtra = if (bundle != null) BundleCompat.getParcelable(
                bundle,
                "EXTRA_IAP_ACTION",
                IAPFlowAction::class.java
            ) else null
            // Only a successful purchase of the "more_photos" product triggers a refresh; other
            // products and failures are ignored.
            if (iapFlowExtra != null && iapFlowExtra.isSuccess && iapFlowExtra.productType == "more_photos") {
                val model = photosViewModel
                val repository = model.photoRepository
                // refreshPhotoLimit runs on the io scheduler, and postValue is used because the
                // success callback runs off the main thread. The empty error handler discards
                // failures, leaving photoLimit unchanged.
                val disposable = Single.create<Int> { emitter -> emitter.onSuccess(repository.refreshPhotoLimit()) }
                    .subscribeOn(model.schedulerProvider.io())
                    .doOnSuccess { photoLimit -> model.photoLimit.postValue(photoLimit) }
                    .subscribe({ }, { })
                // The subscription is tracked by the view model's composite disposable, so its
                // lifetime follows the view model, not this fragment's view.
                model.compositeDisposable.add(disposable)
            }
        }
    }

    companion object {
        private val DEFAULT_VALUE = 0

    }
}
