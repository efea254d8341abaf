/*
 * Runs as an Android job that uploads item images one at a time, reading each image's description
 * from the job's extras. Starting at index 0, it hands the file, the index and the job parameters
 * to an upload task and its callback. Once the index passes the last entry, it finishes the job
 * without rescheduling. Upload results can be sent as a local broadcast carrying the success flag,
 * item id and image position.
 */
package com.peldarex.elisa.listing.imageUpload.api21

import android.app.job.JobParameters
import android.content.Intent
import app.resources5.MessageBroadcasts as LocalBroadcasts
import callback.UploadCallback
import com.peldarex.android.core.common.entity.ItemImageData
import concurrency.ApplicationScope
import concurrency.UploadManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject
import app.compat.ViewUtils2 as Numbers
import repository.ImageRepository
import upload.UploadImageTask

class ItemImageUploaderJob() : Hilt_ItemImageUploaderJob() {

    /**
     * Disposed when the system stops the job.
     */
    val disposables = CompositeDisposable()

    @Inject
    lateinit var coroutineScope: ApplicationScope

    @Inject
    lateinit var imageRepository: ImageRepository

    @Inject
    lateinit var uploadManager: UploadManager

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun broadcastUploadResult(
                job: ItemImageUploaderJob,
                success: Boolean,
                itemId: String?,
                position: Int) {
            // Receivers must match this action and these extra keys exactly.
            val intent = Intent("broadcast_item_image_upload")
                    .putExtra("broadcast_extra_success", success)
                    .putExtra("broadcast_extra_item_id", itemId)
                    .putExtra("broadcast_extra_image_position", position)
            LocalBroadcasts.send(job, intent)
        }

        // Each image is stored as a nested bundle keyed by its index
        @JvmStatic
        fun readImageData(params: JobParameters): Array<ItemImageData?> {
            val bundle = params.extras
            // Every top-level key counts toward size, so entries must sit under the keys "0" to
            // "size-1"; a missing nested bundle still yields an entry with an empty item id and
            // file path.
            val size = bundle.size()

            val itemData = arrayOfNulls<ItemImageData>(size)
            for (i in 0 until size) {
                val persistableBundle = bundle.getPersistableBundle(i.toString())
                itemData[i] = ItemImageData(
                        itemId = persistableBundle?.getString("extra_item_id") ?: "",
                        file = File(persistableBundle?.getString("extra_file_path") ?: ""),
                        position = Numbers.orZero(persistableBundle?.getInt("extra_item_image_position")),
                        cropHeight = Numbers.orZero(persistableBundle?.getInt("cropped_image_height")),
                        cropWidth = Numbers.orZero(persistableBundle?.getInt("cropped_image_width"))
                )
            }
            return itemData
        }
    }

    fun uploadImage(params: JobParameters, index: Int) {
        // With three entries, index 3 fails this check and the job ends with no reschedule.
        if (index < readImageData(params).size) {
            val itemFile = readImageData(params)[index]!!.file
            val callback = UploadCallback(index, this, 1, params)
            com.bumptech.glide.b.Y(coroutineScope, null, null, UploadImageTask(this, itemFile, callback, null), 3)
        } else {
            jobFinished(params, false)
        }
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        params?.let { uploadImage(it, DEFAULT_INDEX) }
        // Returning true keeps the job running after this returns, so it ends only through
        // jobFinished.
        return true
    }

    /**
     * Returning true asks the system to reschedule the stopped job.
     */
    override fun onStopJob(params: JobParameters?) = true.also { disposables.dispose() }
}
