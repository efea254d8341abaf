package com.peldarex.android.feature.listing.image_upload

import android.content.Intent
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import app.billing2.IapController
import app.resources5.MessageBroadcasts
import app.iap.handlers.CallbackAdapter
import com.peldarex.android.core.common.entity.ItemImageData
import app.compat.SchedulerProvider
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.dispatch.ServiceHolder

@AndroidEntryPoint
class ItemImageUploaderService : Hilt_ItemImageUploaderService() {

    @Inject
    lateinit var imageUploader: ServiceHolder

    @Inject
    lateinit var analytics: CallbackAdapter

    @Inject
    lateinit var schedulers: SchedulerProvider

    @Inject
    lateinit var biller: IapController

    internal val disposables = CompositeDisposable()

    private var activeBatches = 0

    /**
     * Uploads the images one at a time. Each finished upload broadcasts its result, then recurses
     * with index + 1. Once index reaches the list size, stores are fetched and the service stops
     * if no other batch is still running, so an empty list ends its batch at once.
     */
    fun uploadImageAt(imagesToUpload: ArrayList<ItemImageData>, index: Int) {
        if (index >= imagesToUpload.size) {
            biller.fetchStores()
            activeBatches--
            if (activeBatches <= 0) {
                activeBatches = 0
                stopSelf()
            }
        } else {
            val file = imagesToUpload[index].file
            // Reports the result for this image and continues with the next one
            val onUploadComplete = { success: Boolean ->
                sendUploadResultBroadcast(this, success, imagesToUpload[index].itemId, index)
                uploadImageAt(imagesToUpload, index + 1)
            }
            // The upload runs in lifecycleScope, so it is tied to the service's lifecycle rather
            // than blocking onStartCommand.
            lifecycleScope.launch {
                onUploadComplete(imageUploader.upload(imagesToUpload[index]))
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A null intent (the sticky service restarted after its process died) starts nothing and
        // stops the service. Missing extras or a missing list become an empty list, which stops the
        // service right away.
        intent?.let {
            val imagesToUpload = intent
                .extras
                ?.let { extras ->
                    BundleCompat.getParcelableArrayList(extras, "extra_item_images", ItemImageData::class.java)
                }
                ?: arrayListOf<ItemImageData>()
            activeBatches++
            uploadImageAt(imagesToUpload, 0)
        } ?: stopSelf(startId)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.disposables.dispose()
    }

    companion object {
        const val START_INDEX = 0

        fun sendUploadResultBroadcast(
            service: ItemImageUploaderService,
            success: Boolean,
            itemId: String?,
            imageIndex: Int
        ) {
            // The image index goes out with the result so receivers can match it to a position in
            // the list that was sent.
            val intent = Intent("broadcast_item_image_upload")
                .putExtra("broadcast_extra_success", success)
                .putExtra("broadcast_extra_item_id", itemId)
                .putExtra("broadcast_extra_image_position", imageIndex)
            MessageBroadcasts.sendLocalBroadcast(service, intent)
        }
    }
}
