/*
 * Runs a screen that gets one photo, either picked from the gallery or taken with the camera, and
 * shows the state of sending it. onCreate builds the view from a lazily created binding and
 * restores the photo bytes and the camera Uri from saved state. It opens a photo source dialog
 * only when no bytes were restored. openImagePicker and openCamera start the two registered result
 * launchers, whose results go to ShareImageResultCallback instances bound to this activity.
 * showSendingProgress and onSendError switch the status area between a progress message and a
 * failure state, and onSendError may instead close the screen with an error result.
 */
package com.peldarex.android.feature.dialog.shareimage

import com.jakewharton.rxbinding4.view.clicks
import account.ItemMultipartUploader
import account.ItemResponseMapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.callbacks.CallbackDispatcher
import app.callbacks.FunctionDelegateObserver
import app.compat.SchedulerProvider
import app.dialog.shareimage.ChatResultConsumer
import app.dialog.shareimage.DialogShareImageLazyProvider
import app.dialog.shareimage.ShareImageResultCallback
import app.dispatch.ChatService
import app.dispatch.ServiceHolder2
import usecase.ItemShareUseCase as UserServiceHolder
import app.dispatch2.DispatchHandler
import app.helpers.createUnsafeLazy
import app.profile.helper.LocationPermissionCallbacks
import app.profile.helper.PhotoSourceDialog
import app.resources.DrawableIds
import app.resources.StringResources
import app.galvarix.GalvaRixViewModel
import app.ui.binding3.ShareImageBinding
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.ShareImageInformation
import com.peldarex.android.core.common.error.PeldarexErrorException
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import java.io.File
import db.bindToLifecycle
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class DialogShareImageActivity : Hilt_DialogShareImageActivity(), LocationPermissionCallbacks {
  companion object {
    const val IMAGE_SHARE_RESULT_CODE = 0

    @JvmStatic
    fun onSendError(dialogShareImageActivity: DialogShareImageActivity, th: Throwable) {
      // Only failures whose cause is not a PeldarexErrorException stay on screen with a retry
      // button. PeldarexErrorException causes are handed back to the caller as parcelable errors,
      // and the screen closes.
      if (th.cause !is PeldarexErrorException) {
        // The error view and the retry button are shown together here, and showSendingProgress
        // hides both again.
        dialogShareImageActivity.getBinding().errorView.visibility = View.VISIBLE
        dialogShareImageActivity.getBinding().retryButton.visibility = View.VISIBLE
        val retryButton: ImageView = dialogShareImageActivity.getBinding().retryButton
        // Throttled retry clicks, disposed with the hosting lifecycle when there is one
        val owner = retryButton.context as? LifecycleOwner
        // throttleFirst lets only the first tap in each two-second window reach
        // ChatResultConsumer. For example, taps at 0 ms and 1500 ms give one retry, and a third
        // tap at 2100 ms gives another.
        val disposable: Disposable = retryButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
          .subscribe(ChatResultConsumer(retryButton, dialogShareImageActivity))
        disposable.bindToLifecycle(owner)
        dialogShareImageActivity.getBinding().statusText.text = dialogShareImageActivity.getString(StringResources.Sending_Image_Failed_Retry)
        return
      }
      // Bundle.putParcelableArrayList takes an ArrayList, so the errors from CommonUtils.getErrors
      // are collected into one first.
      val list = ArrayList<Parcelable>()
      list.addAll(CommonUtils.getErrors(th))
      val bundle = Bundle()
      bundle.putParcelableArrayList("intent_extra_dialog_error", list)
      val intent = Intent()
      intent.putExtras(bundle)
      // Result code 5 carries the errors under the "intent_extra_dialog_error" key; finishing
      // right after this delivers that result.
      dialogShareImageActivity.setResult(5, intent)
      dialogShareImageActivity.finish()
    }
  }

  @Inject
  lateinit var locationBinding: SchedulerProvider

  @Inject
  lateinit var shareImageCallbacks: ItemMultipartUploader

  @Inject
  lateinit var imageLoader: ItemResponseMapper

  @Inject
  lateinit var dialogState: ServiceHolder2

  @Inject
  lateinit var mediaController: UserServiceHolder

  /** Set by the injector: the app id, the JPEG quality and the tablet and phone decode sizes in px, as text. */
  lateinit var applicationId: String

  lateinit var compressQuality: String

  lateinit var previewSize: String

  lateinit var fullSize: String

  /** Set by the injector: the chat services that send a proof of postage and a chat image (new API). */
  lateinit var sendProofOfPostageService: ChatService

  lateinit var dialogSendImageService: ChatService

  var imageUrl: String? = null

  var itemId: String? = null

  var chatId: String? = null

  var myId: String? = null

  var shareImageInformation: ShareImageInformation? = null

  /**
   * Null means no photo has been obtained yet. In that case onCreate opens the photo source dialog
   * and onSaveInstanceState writes no cache file.
   */
  var imageBytes: ByteArray? = null

  /**
   * The binding and the three lazies below share one provider class and differ only in the index
   * passed. Their values are cast to the type each caller expects.
   */
  private val bindingLazy = createUnsafeLazy(DialogShareImageLazyProvider(this, 0))

  val viewModel: GalvaRixViewModel by viewModels()

  private val presenterLazy = createUnsafeLazy(DialogShareImageLazyProvider(this, 1))

  /**
   * This is a var so that onCreate can replace it with lazyOf the restored Uri. The camera then
   * keeps the same target Uri across recreation.
   */
  var cameraUri = createUnsafeLazy(DialogShareImageLazyProvider(this, 2))

  private val shareInfoLazy = createUnsafeLazy(DialogShareImageLazyProvider(this, 3))

  /**
   * Both launchers are created as property initialisers because registerForActivityResult must be
   * called before the activity is started.
   */
  private val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ShareImageResultCallback(this, 0)::onActivityResult)

  private val takePictureLauncher: ActivityResultLauncher<Uri> = registerForActivityResult(ActivityResultContracts.TakePicture(), ShareImageResultCallback(this, 1)::onActivityResult)

  fun getBinding(): ShareImageBinding {
    return bindingLazy.value as ShareImageBinding
  }

  /**
   * Reverses the failure state set by onSendError by hiding its views and showing the sending
   * text.
   */
  fun showSendingProgress() {
    getBinding().errorView.setVisibility(View.GONE)
    getBinding().retryButton.setVisibility(View.GONE)
    getBinding().statusText.setText(getString(StringResources.Sending_Images_Progress))
  }

  override fun openImagePicker() {
    // ImageOnly limits the system picker to images, so no videos can be chosen.
    pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The content view is set before any other binding access in onCreate, so the views used below
    // are attached.
    setContentView(getBinding().root)
    // The cast is to a nullable type, so a missing share information value leaves the field null
    // rather than throwing.
    shareImageInformation = shareInfoLazy.value as ShareImageInformation?
    imageBytes = savedInstanceState?.getString("on.save.instance.state.image.file")?.let { File(it) }?.takeIf { it.isFile }?.readBytes()
    // A Uri is restored only if onSaveInstanceState found the lazy already initialised.
    savedInstanceState?.getParcelable<Uri>("camera_uri")?.let { cameraUri = lazyOf(it) }
    // After recreation with a photo already read, for example on rotation, the restored bytes skip
    // the dialog so it is not shown twice.
    if (imageBytes == null) {
      (presenterLazy.value as PhotoSourceDialog).showPhotoSourceDialog()
    }
    val closeButton: View = getBinding().closeButton
    val owner = closeButton.context as? LifecycleOwner
    // The close button uses the same two-second throttle, so a double tap dispatches only one
    // close.
    val disposable: Disposable = closeButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
      .subscribe(DispatchHandler(6, closeButton, this))
    disposable.bindToLifecycle(owner)
    // Starts with the default thumbnail until a photo is shown.
    getBinding().thumbnail.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.ic_default_thumbnail_image))
    // Observed with this activity as owner, so updates arrive only while it is at least started.
    viewModel.filesCopyData.observe(this, FunctionDelegateObserver(CallbackDispatcher(this, 21), 12))
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // This key must match the one read in onCreate. A photo's bytes can exceed the saved-state
    // transaction limit, so they go to a cache file and only its path is saved; no imageBytes saves
    // no path and reopens the photo source dialog.
    imageBytes?.let { outState.putString("on.save.instance.state.image.file", File(cacheDir, "share_image").apply { writeBytes(it) }.path) }
    // Checking isInitialized avoids creating a camera Uri just to save it when the camera was
    // never opened.
    if (cameraUri.isInitialized()) outState.putParcelable("camera_uri", cameraUri.value as Uri)
  }

  override fun openCamera() {
    // Reading the lazy creates the Uri on first use. TakePicture writes the full-size photo to it
    // instead of returning the image data.
    val uri: Uri = cameraUri.value as Uri
    takePictureLauncher.launch(uri)
  }
}
