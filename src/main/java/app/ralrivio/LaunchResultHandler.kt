/*
 * Turns one callback into one of three actions chosen by kind. Two react to an activity result by
 * toggling a watchlist entry through ItemSlideViewModel, and the third uploads an image file for
 * one entry of an image list. owner, target and index mean different things per branch: a view
 * model with a list, a view model with a component, or an uploader service with a list of
 * ItemImageData.
 */
package app.ralrivio

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.peldarex.android.core.common.entity.ItemImageData
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import com.peldarex.android.feature.listing.image_upload.ItemImageUploaderService
import app.dispatch.ResponseMapper
import app.itemimage.ItemImageUploadConsumer
import imageupload.DispatchingConsumer
import imageupload.ItemImageCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class LaunchResultHandler(
    val index: Int,
    val kind: Int,
    val owner: Any?,
    val target: Any?,
) : Function1<Any?, Unit> {

    /**
     * kind picks the branch. 0 and 1 expect an ActivityResult and anything else expects a
     * File, so the wrong argument type fails the cast.
     */
    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> this.handleSlideResult(p1 as ActivityResult)
            1 -> this.handleWatchlistResult(p1 as ActivityResult)
            else -> this.upload(p1 as File)
        }
    }

    private fun handleSlideResult(activityResult: ActivityResult) {
        // Any result code other than 1201 leaves the watchlist unchanged.
        if (activityResult.resultCode == 1201) {
            // The component is looked up in the live list when the result arrives, so index
            // must still be a valid index at that point.
            val component = (this.target as SnapshotStateList<*>)[this.index] as ItemSlideComponent
            (this.owner as ItemSlideViewModel).toggleWatchlist(component, this.index, true)
        }
    }

    private fun handleWatchlistResult(activityResult: ActivityResult) {
        // Unlike the slide branch, this uses the component captured in target when the handler was
        // created instead of reading it from a list, and passes false as the last argument.
        if (activityResult.resultCode == 1201) {
            (this.owner as ItemSlideViewModel).toggleWatchlist(this.target as ItemSlideComponent, this.index, false)
        }
    }

    private fun upload(file: File) {
        val service = this.owner as ItemImageUploaderService
        val images = this.target as ArrayList<ItemImageData>
        val data = images[this.index]
        val callback = ItemImageCallback(service, images, this.index)
        val uploader = service.imageUploader
        val itemId = data.itemId
        val position = data.position
        // The request runs on the service's IO scheduler and both consumers run on the Android
        // main thread; errors, including any thrown by checkSuccessTrue, go to
        // ItemImageUploadConsumer.
        val disposable = uploader.service.uploadImage(
            itemId,
            LinkedHashMap<String, String>().apply {
                put("media[0][id]", "media")
                put("media[0][pos]", position.toString())
                put("media[0][action]", "add")
            }.mapValues {
                it.value.toRequestBody(MultipartBody.FORM)
            },
            MultipartBody.Part.createFormData("media", "media", file.asRequestBody("image/jpeg".toMediaType()))
        ).map(ResponseMapper.checkSuccessTrue).subscribeOn(service.schedulers.ioScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            DispatchingConsumer(service, data, this.index, callback),
            ItemImageUploadConsumer(service, data, this.index)
        )
        // Adding the subscription to service.disposables ties its cancellation to that collection.
        service.disposables.add(disposable)
    }

}
