/*
 * Lets the user pick a photo through ShpPhotoActivity and uploads it as a multipart request tagged
 * with the chat and item ids from the launching intent, finishing with RESULT_OK when the upload
 * succeeds. onCreate builds the view binding by hand, then either opens the picker or, when saved
 * state points to a cached copy of earlier bytes, sends those bytes at once. The picker result
 * arrives in photoPickerLauncher, which reads the chosen file into imageBytes and calls sendImage;
 * sendImage shows the progress state, uploads on the io scheduler and handles the outcome on the
 * main thread. Failures go to handleSendError, which either ends the dialog with error messages or
 * shows a retry button that reopens the picker.
 */
package com.peldarex.elisa.dialog.share.image

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import chatdata.SendChatImageServiceImpl
import chatservice.SendChatImageService
import com.peldarex.android.photopicker.ShpPhotoActivity
import com.peldarex.android.photopicker.util.ShpCameraInvokerInfo
import com.peldarex.elisa.core.entity.ShareImageInformation
import com.peldarex.elisa.core.error.PeldarexErrorException
import databinding.ActivityDialogShareImageBinding
import db.autoDispose
import extensions.errorMessages
import app.image.ImageLoader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.Timer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.concurrent.schedule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.resources10.DrawableResources as Drawables
import app.resources10.ViewIds as Ids
import app.resources10.Layout2 as Layouts
import app.resources10.StringResources as Strings
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import share.ShareCallbacks
import com.jakewharton.rxbinding4.view.clicks

class DialogShareImageActivity : Hilt_DialogShareImageActivity() {

    companion object {
        /**
         * Equal to RESULT_CANCELED, the code the caller also receives whenever this activity
         * finishes without setResult, as on picker cancel, a missing file or the cancel button.
         */
        const val DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED
        /**
         * Only a PeldarexErrorException found as the cause ends the dialog and passes its messages
         * to the caller. Any other failure keeps the dialog open and offers a retry. Only the
         * cause is checked, so the same exception thrown directly takes the retry branch.
         */
        fun handleSendError(activity: DialogShareImageActivity, e: Throwable) {
            if(e.cause is PeldarexErrorException) {
                val message = ArrayList<Parcelable>()
                // The messages are copied into an ArrayList<Parcelable> because
                // putParcelableArrayList accepts only an ArrayList; an empty list still ends the
                // dialog.
                message.addAll(e.errorMessages())
                val returnIntent = Bundle()
                returnIntent.putParcelableArrayList(
                    "intent_extra_dialog_error",
                    message
                )
                val intent = Intent()
                intent.putExtras(returnIntent)
                // The caller gets result code 5, distinct from both RESULT_OK and RESULT_CANCELED,
                // with the messages under the key intent_extra_dialog_error.
                activity.setResult(
                        5,
                    intent
                )
                activity.finish()
            } else {
                // The failure views and retry button become visible and the title switches to the
                // retry text; showProgress hides them again when the next send starts.
                activity.binding.progressBarFailed.visibility = View.VISIBLE
                activity.binding.retryBtn.visibility = View.VISIBLE
                val retryBtn = activity.binding.retryBtn
                val owner = retryBtn.context as? LifecycleOwner
                // A retry does not resend the old bytes: it reopens the picker, and the new choice
                // returns through photoPickerLauncher into sendImage.
                retryBtn.clicks(2000L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        activity.photoPickerLauncher.launch(
                            Intent(
                                activity,
                                ShpPhotoActivity::class.java
                            ).apply {
                                // This intent matches the one built in onCreate, including the
                                // freshly reset ShpCameraInvokerInfo, so picker options must be
                                // changed in both places.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                putExtra("photo.picker.invoker.info", ShpCameraInvokerInfo().apply { reset() })
                            }
                        )
                    }
                    .autoDispose(owner)
                activity.binding.progressTitle.text = activity.getString(Strings.Sending_Image_Failed_Retry)
            }
        }
    }

    val shareImageInfoLazy = lazy {
        intent.getParcelableExtra<ShareImageInformation>(Constants.INTENT_EXTRA_SHARE_IMAGE_INFORMATION)
    }

    @Inject
    lateinit var sendChatImageService: SendChatImageService

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var shareCallbacks: ShareCallbacks

    var shareImageInformation: ShareImageInformation? = null

    lateinit var binding: ActivityDialogShareImageBinding

    /**
     * Registered in a field initializer because AndroidX requires registration before the activity
     * is started. Any result other than RESULT_OK, including backing out of the picker, just
     * finishes this dialog.
     */
    val photoPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode != Activity.RESULT_OK) {
                    finish()
                    return@registerForActivityResult
                }
                val file = result.data?.getSerializableExtra(ShpPhotoActivity.PICKED_FILE) as? File
                // The whole file is read into memory. These bytes become the upload body and are
                // also kept, through a cache file, for onSaveInstanceState.
                imageBytes = file?.readBytes()
                if (imageBytes == null) {
                    finish()
                    return@registerForActivityResult
                }
                sendImage(imageBytes!!)
            }

    @Inject
    lateinit var imageLoader: ImageLoader

    var imageBytes: ByteArray? = null

    var pendingTitle: String? = null
    var pendingMessage: String? = null
    var pendingErrorText: String? = null

    /**
     * The error dialog stays up for 2000 ms before the activity finishes; the scheduled task runs
     * on the Timer's own thread, not the main thread.
     */
    fun showErrorDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(Strings.Error))
            .setMessage(getString(Strings.Something_went_wrong_media_selection_error))
            .show()

        Timer().schedule(2000) {
            finish()
        }
    }

    /**
     * Each call resets the view to the progress state and starts a fresh upload, so it serves the
     * first send, a resend after recreation and a send after a retry pick.
     */
    fun sendImage(bytes: ByteArray) {
        showProgress()
        val service = sendChatImageService
        val information = shareImageInformation
        // A missing ShareImageInformation, or a null field inside it, turns each id into an empty
        // string rather than stopping the upload.
        val chatId = information?.chatId ?: ""
        val itemId = information?.itemId ?: ""
        val ownUserId = information?.ownUserId ?: ""
        // The upload calls the implementation's api and mapResponse directly, so the injected
        // SendChatImageService must be a SendChatImageServiceImpl or this cast throws
        // ClassCastException.
        val serviceImpl = service as SendChatImageServiceImpl
        val chatIdBody = chatId.toRequestBody("text/plain".toMediaType())
        val itemIdBody = itemId.toRequestBody("text/plain".toMediaType())
        // The picked bytes are sent unchanged under the image/jpeg type, in a form part whose
        // field name and file name are both media.
        val mediaBody = bytes.toRequestBody("image/jpeg".toMediaType())
        val mediaPart = MultipartBody.Part.createFormData(
            "media",
            "media",
            mediaBody
        )
        // The item id part is passed before the chat id part, matching uploadChatImage's parameter
        // order. An exception thrown inside mapResponse also arrives in handleSendError.
        serviceImpl.api.uploadChatImage(itemIdBody, chatIdBody, mediaPart)
            .map { response -> serviceImpl.mapResponse(response, ownUserId) }
            .subscribeOn((schedulerProvider as IoSchedulerProvider).io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setResult(Activity.RESULT_OK)
                finish()
            }, { e ->
                handleSendError(this, e)
            }).autoDispose(this)
    }

    fun showProgress() {
        binding.progressBarFailed.visibility = View.GONE
        binding.retryBtn.visibility = View.GONE
        binding.progressTitle.text = getString(Strings.Sending_Images_Progress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are looked up one by one; missingId always holds the id of the lookup in progress,
        // so the exception at the end names the first view not found.
        val view = layoutInflater.inflate(Layouts.activity_dialog_share_image, null, false)
        var missingId = Ids.cancelBtn
        val cancelBtn = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
        if (cancelBtn != null) {
            missingId = Ids.cancelBtnTitle
            val cancelBtnTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (cancelBtnTitle != null) {
                missingId = Ids.image
                val image = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (image != null) {
                    missingId = Ids.progressBar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
                    if (progressBar != null) {
                        missingId = Ids.progressBarFailed
                        val progressBarFailed = ViewBindings.findChildViewById<View>(view, missingId)
                        if (progressBarFailed != null) {
                            missingId = Ids.progressTitle
                            val progressTitle = ViewBindings.findChildViewById<TextView>(view, missingId)
                            if (progressTitle != null) {
                                missingId = Ids.retryBtn
                                val retryBtn = ViewBindings.findChildViewById<ImageView>(view, missingId)
                                if (retryBtn != null) {
                                    val root = view as FrameLayout
                                    binding = ActivityDialogShareImageBinding(
                                        root,
                                        cancelBtn,
                                        cancelBtnTitle,
                                        image,
                                        progressBar,
                                        progressBarFailed,
                                        progressTitle,
                                        retryBtn
                                    )
                                    setContentView(root)
                                    shareImageInformation = shareImageInfoLazy.value

                                    // After recreation the saved bytes are restored from their
                                    // cache file, so the picker is not opened a second time.
                                    imageBytes = savedInstanceState?.getString("on.save.instance.state.image.file")?.let { File(it) }?.takeIf { it.isFile }?.readBytes()
                                    // Null when there is no saved state, no saved path, or the
                                    // cache file no longer exists; each of these opens the picker.
                                    if (imageBytes == null) {
                                        photoPickerLauncher.launch(
                                            Intent(this, ShpPhotoActivity::class.java).apply {
                                                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                putExtra("photo.picker.invoker.info", ShpCameraInvokerInfo().apply { reset() })
                                            }
                                        )
                                    } else {
                                        sendImage(imageBytes!!)
                                    }

                                    // Cancelling finishes without setResult, so the caller
                                    // receives RESULT_CANCELED.
                                    val cancelButton = binding.cancelBtn
                                    val owner = cancelButton.context as? LifecycleOwner
                                    c2.a(cancelButton).i(2000L, TimeUnit.MILLISECONDS)
                                        .subscribe {
                                            finish()
                                        }
                                        .autoDispose(owner)

                                    binding.image.setImageDrawable(ContextCompat.getDrawable(this, Drawables.ic_default_thumbnail_image))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns
        // missingId into a readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The cache file name share_image is fixed, so each save overwrites the previous copy;
        // when imageBytes is null no path is saved and the next onCreate opens the picker again.
        super.onSaveInstanceState(outState)
        // Saving the bytes here is what lets onCreate skip the picker after recreation. A photo's
        // bytes can exceed the saved-state transaction limit, so they go to a cache file and only
        // its path is saved.
        imageBytes?.let { outState.putString("on.save.instance.state.image.file", File(cacheDir, "share_image").apply { writeBytes(it) }.path) }
    }
}
