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
    val component3: Int,
    val component1: Int,
    val component2: Any?,
    val component4: Any?,
) : Function1<Any?, Unit> {

    /**
     * component1 picks the branch. 0 and 1 expect an ActivityResult and anything else expects a
     * File, so the wrong argument type fails the cast.
     */
    override fun invoke(p1: Any?) {
        when (this.component1) {
            0 -> this.handleSlideResult(p1 as ActivityResult)
            1 -> this.handleWatchlistResult(p1 as ActivityResult)
            else -> this.upload(p1 as File)
        }
    }

    private fun handleSlideResult(activityResult: ActivityResult) {
        // Only result code 1201 toggles the watchlist. Any other code leaves it unchanged.
        if (activityResult.resultCode == 1201) {
            // The component is looked up in the live list when the result arrives, so component3
            // must still be a valid index at that point.
            val component = (this.component4 as SnapshotStateList<*>)[this.component3] as ItemSlideComponent
            (this.component2 as ItemSlideViewModel).toggleWatchlist(component, this.component3, true)
        }
    }

    private fun handleWatchlistResult(activityResult: ActivityResult) {
        // Same result-code check as the slide branch. Here the component is passed in directly
        // instead of being looked up by index.
        if (activityResult.resultCode == 1201) {
            (this.component2 as ItemSlideViewModel).toggleWatchlist(this.component4 as ItemSlideComponent, this.component3, false)
        }
    }

    private fun upload(file: File) {
        val service = this.component2 as ItemImageUploaderService
        val images = this.component4 as ArrayList<ItemImageData>
        val data = images[this.component3]
        val callback = ItemImageCallback(service, images, this.component3)
        val uploader = service.imageUploader
        val itemId = data.itemId
        val position = data.position
        // Every form key uses index 0, so each call sends exactly one image, at the position
        // stored on its ItemImageData.
        val disposable = uploader.service.uploadImage(
            itemId,
            LinkedHashMap<String, String>().apply {
                put("media[0][id]", "media")
                put("media[0][pos]", position.toString())
                put("media[0][action]", "add")
            }.mapValues {
                // Each field value goes as a plain form-data text part.
                it.value.toRequestBody(MultipartBody.FORM)
            },
            MultipartBody.Part.createFormData("media", "media", file.asRequestBody("image/jpeg".toMediaType()))
        ).map(ResponseMapper.checkSuccessTrue).subscribeOn(service.schedulers.ioScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            DispatchingConsumer(service, data, this.component3, callback),
            ItemImageUploadConsumer(service, data, this.component3)
        )
        // The subscription is held in the service's composite, so clearing that composite also
        // drops the pending success and error consumers.
        service.disposables.add(disposable)
    }

}
