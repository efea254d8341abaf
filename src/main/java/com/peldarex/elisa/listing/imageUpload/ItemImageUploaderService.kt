/*
 * Runs as a started, unbound service that uploads the images listed in its start Intent.
 * onStartCommand reads the ItemImageData list and passes position 0 to uploadImage. uploadImage
 * launches the upload of that image's file in the injected coroutine scope, with a callback that
 * holds the position and the list. The service stops itself once the position is outside the list.
 */
package com.peldarex.elisa.listing.imageUpload

import android.content.Intent
import android.os.IBinder
import app.resources5.MessageBroadcasts as LocalBroadcasts
import dagger.hilt.android.AndroidEntryPoint
import imageupload.ImageUploadBlock
import imageupload.UploadResultCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import nc.A_2
import nc.x
import upload.ImageUploader

@AndroidEntryPoint
class ItemImageUploaderService: Hilt_ItemImageUploaderService() {

	@Inject
	lateinit var imageUploader: ImageUploader
	@Inject
	lateinit var coroutineScope: A_2
	@Inject
	lateinit var dispatcher: x
	val compositeDisposable = CompositeDisposable()

	fun uploadImage(position: Int, list: ArrayList<ItemImageData>) {
		// An empty list or a position past the end stops the service. For example, a missing extra
		// leads to uploadImage(0, []), and 0 < 0 is false.
		if (position < list.size) {
			val itemImageData = list[position]
			val uploadProgressListener = UploadResultCallback(position, this, 0, list)
			i1.a.b0(coroutineScope, null, null, ImageUploadBlock(this, itemImageData.file, uploadProgressListener, null), 3)
			return
		}
		stopSelf()
	}

	override fun onBind(intent: Intent?): IBinder? {
		return null
	}

	override fun onDestroy() {
		super.onDestroy()
		compositeDisposable.dispose()
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		if (intent != null) {
			val bundle = intent.extras
			// Starts empty, so a missing bundle or list still reaches uploadImage and ends in
			// stopSelf.
			var extraItemImages: ArrayList<ItemImageData> = ArrayList()

			if (bundle != null) {
				val parcelableArrayList = androidx.core.os.BundleCompat.getParcelableArrayList(bundle, "extra_item_images", ItemImageData::class.java)
				if (parcelableArrayList != null) {
					extraItemImages = parcelableArrayList
				}
			}

			uploadImage(0, extraItemImages)
		} else {
			// stopSelf(startId) stops the service only if startId is the latest start request.
			stopSelf(startId)
		}
		return super.onStartCommand(intent, flags, startId)
	}

	companion object {

		@JvmStatic
		fun sendBroadcast(context: ItemImageUploaderService, isUploadSuccessful: Boolean, itemId: String?, position: Int) {
			val intent = Intent("broadcast_item_image_upload")
			intent.putExtra("broadcast_extra_success", isUploadSuccessful)
			intent.putExtra("broadcast_extra_item_id", itemId)
			intent.putExtra("broadcast_extra_image_position", position)
			LocalBroadcasts.send(context, intent)
		}
	}
}
