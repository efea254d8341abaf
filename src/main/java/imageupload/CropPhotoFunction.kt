package imageupload

import app.resources5.ImageCompressionTask
import app.ralrivio.SlideImageUploadAction
import com.peldarex.android.feature.listing.image_upload.ItemImageUploaderService
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

class CropPhotoFunction(
  private val service: ItemImageUploaderService,
  private val file: File,
  private val callback: SlideImageUploadAction
) {
  /**
   * Any throw, from compression or from the callback, is caught here, so callers never see a
   * failure; cancellation is passed on to the caller.
   */
  suspend operator fun invoke() {
    try {
      val cropPhotoFromCamera = service.cropPhotoFromCamera
      // Compression runs on cropPhotoFromCamera.io, not the caller's context.
      val croppedFile = withContext(
        cropPhotoFromCamera.io,
        ImageCompressionTask(
          file,
          cropPhotoFromCamera
        )
      )

      callback(croppedFile)
    } catch (e: CancellationException) {
      throw e
    } catch (e: Throwable) {
      // Cropping failures are ignored
    }
  }
}
