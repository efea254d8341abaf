/*
 * Lets the user pick or shoot one photo, shrinks it and uploads it to a chat through
 * SendChatImageService, then returns the resulting Item to the calling activity. onCreate reads
 * the chat, item and user ids from the Intent. It then either opens ShpPhotoActivity or, after a
 * recreation, resends the JPEG bytes kept in the saved state. onActivityResult decodes the chosen
 * file, shows a preview, compresses the photo and calls sendImage, whose callbacks either finish
 * with a result or switch the screen to a retry state. imageData is the state shared by these
 * steps and by the retry button.
 */
package com.peldarex.elisa.dialog

import a.b.b.c_2
import a.b.d.e_2
import a.b.e.e.e.k
import a.b.e.e.e.n
import a.b.u
import a.b.v
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import bolts.`a_2$1`
import com.bumptech.glide.h
import com.peldarex.android.R
import com.peldarex.android.device.DeviceInfo
import com.peldarex.android.errors.DialogErrors
import com.peldarex.android.photopicker.ShpPhotoActivity
import com.peldarex.android.photopicker.util.ShpCameraInvokerInfo
import com.peldarex.android.photopicker.util.ShpFileWrapper
import com.peldarex.android.ui.profile.AvatarUtils
import com.peldarex.android.utils.BitmapUtils
import com.peldarex.elisa.core.entity.item.Item
import com.peldarex.android.core.network.entity.ApiError
import com.peldarex.elisa.dialog.service.SendChatImageService
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class DialogShareImageActivity : AppCompatActivity() {
    @Inject
    lateinit var sendChatImageService: SendChatImageService
    private var chatId: String = ""
    private var itemId: String = ""
    private var ownUserId: String = ""
    private var imageData: ByteArray? = null
    private var disposable: c_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        `a_2$1`.a(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog_share_image)
        // A missing extra falls back to an empty string, which is then passed to the service as it
        // is.
        chatId = intent.getStringExtra(INTENT_EXTRA_ID_FOR_CHAT) ?: ""
        itemId = intent.getStringExtra(INTENT_EXTRA_ITEM_ID) ?: ""
        ownUserId = intent.getStringExtra(INTENT_EXTRA_OWN_USER_ID) ?: ""
        // This is non-null only when the activity is recreated after onSaveInstanceState stored
        // bytes, and that decides between starting the picker and resending.
        imageData = savedInstanceState?.getByteArray(ON_SAVE_INSTANCE_STATE_IMAGE_BYTE_ARRAY)
        if (imageData == null) {
            val intent = Intent(this, ShpPhotoActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val info = ShpCameraInvokerInfo()
            // Asks the picker for a single image; only the first returned file is used further
            // down.
            info.setSingleImageMode()
            intent.putExtra("photo.picker.invoker.info", info as Parcelable)
            startActivityForResult(intent, CAPTURE_PICTURE_REQUEST_CODE)
        } else {
            sendImage(imageData)
        }
        findViewById<FrameLayout>(R.id.cancelBtn).setOnClickListener(CancelClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var file: File? = null
        // Any other request code, a cancelled pick or a missing Intent reaches the else branch and
        // finishes without setting a result.
        if (requestCode == CAPTURE_PICTURE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // A camera shot comes back as a path, a picked photo as a list of files
            if (data.getStringExtra("camera_photo_path_bundle") != null) {
                val photoPath = data.getStringExtra("camera_photo_path_bundle")
                if (photoPath != null) {
                    file = File(photoPath)
                }
            } else {
                val fileWrappers: ArrayList<ShpFileWrapper> = data.getParcelableArrayListExtra("photo.picker.bitmap.files")
                // Null wrappers and wrappers without a file are dropped; an empty list leaves file
                // null, which leads to showError.
                val files = fileWrappers.mapNotNull { it?.file }
                file = if (files.isEmpty()) null else files[0]
            }

            var photo: Bitmap? = null
            if (file != null) {
                // The same bound is passed for both width and height: 900 on low-end devices and
                // 1536 otherwise.
                val requestedWidth = if (DeviceInfo.isLowEndDevice(this)) 900 else 1536
                photo = BitmapUtils.decodeScaledBitmap(file, requestedWidth, requestedWidth)
            } else {
                showError()
                return
            }
            if (photo == null) {
                showError()
                return
            }

            // The avatar bitmap is used only for the on-screen preview; the uploaded bytes come
            // from the full decoded photo.
            val avatarBitmap = AvatarUtils.toAvatarBitmap(photo)

            h.a(this).b(avatarBitmap).e().a(findViewById<ImageView>(R.id.image))
            val bos = ByteArrayOutputStream()
            // Encodes as JPEG at quality 90. The bytes are kept in imageData so that a recreation
            // or the retry button can resend them without decoding the file again.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, bos)
            imageData = bos.toByteArray()
            sendImage(imageData)
        } else {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Also stores null when no image exists yet, so the recreated activity starts the picker
        // again.
        outState.putByteArray(ON_SAVE_INSTANCE_STATE_IMAGE_BYTE_ARRAY, imageData)
    }

    private fun showError() {
        AlertDialog.Builder(this)
          .setTitle(getString(R.string.Error))
          .setMessage(getString(R.string.Something_went_wrong_media_selection_error))
          .show()
        // The error dialog stays up for ERROR_DIALOG_TIME, 2000 ms, before the timer cancels
        // itself and finishes the activity.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                finish()
            }
        }, ERROR_DIALOG_TIME.toLong())
    }

    private fun sendImage(imageFiles: ByteArray?) {
        // Hides the failed and retry views first, so a retry starts from the progress state.
        showProgress()
        val request: v<Item> = sendChatImageService.sendChatImage(chatId, itemId, ownUserId, imageFiles)
        val observeScheduler: u = a.b.a.a.a_2.a()
        a.b.e.b.b_2.a(observeScheduler, "scheduler is null")
        val observed = k(request, observeScheduler)
        val subscribeScheduler: u = a.b.h.a_2.b()
        a.b.e.b.b_2.a(subscribeScheduler, "scheduler is null")
        // The handle is kept for onDestroy. The first callback receives the sent Item and the
        // second receives any failure.
        disposable = n(observed, subscribeScheduler)
          .a(object : e_2<Item> {
              override fun accept(item: Item) {
                  finishWithItem(item)
              }
          },
            object : e_2<Throwable> {
                override fun accept(error: Throwable) {
                    handleSendError(error)
                }
            })
    }

    private fun finishWithItem(item: Item) {
        val intent = Intent()
        // The caller reads the sent Item under INTENT_EXTRA_ITEM_RESULT together with RESULT_OK.
        intent.putExtra(INTENT_EXTRA_ITEM_RESULT, item as Parcelable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun handleSendError(error: Throwable) {
        // Only a failure whose cause is an ApiError ends the activity: the converted DialogErrors
        // go back under INTENT_EXTRA_DIALOG_ERROR with result code 5. Any other failure keeps the
        // activity open and offers a retry.
        if (error.cause is ApiError) {
            val errors = ArrayList<Parcelable>()
            errors.addAll(DialogErrors.fromThrowable(error))
            val b = Bundle()
            b.putParcelableArrayList(INTENT_EXTRA_DIALOG_ERROR, errors)
            val i = Intent()
            i.putExtras(b)
            setResult(5, i)
            finish()
            return
        }
        findViewById<View>(R.id.progressBarFailed).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.retryBtn).visibility = View.VISIBLE
        // Retry resends the same imageData bytes, so the user does not pick the photo again.
        findViewById<ImageView>(R.id.retryBtn).setOnClickListener(RetryClickListener(this))
        findViewById<TextView>(R.id.progressTitle).text = getString(R.string.Sending_Image_Failed_Retry)
    }

    private fun showProgress() {
        findViewById<View>(R.id.progressBarFailed).visibility = View.GONE
        findViewById<ImageView>(R.id.retryBtn).visibility = View.GONE
        findViewById<TextView>(R.id.progressTitle).text = getString(R.string.Sending_Images_Progress)
    }

    override fun onDestroy() {
        super.onDestroy()
        // disposable stays null if sendImage never ran, for example when the picker was cancelled,
        // hence the safe call.
        disposable?.a()
    }

    companion object {

        /**
         * onActivityResult matches this code to recognise the picker's answer.
         */
        private val CAPTURE_PICTURE_REQUEST_CODE = 1245
        private val ERROR_DIALOG_TIME = 2000

        /**
         * These public keys are used by the caller to pass the ids in, and
         * INTENT_EXTRA_ITEM_RESULT carries the sent Item back.
         */
        @JvmField val INTENT_EXTRA_ID_FOR_CHAT = "intent_extra_id_for_chat"
        @JvmField val INTENT_EXTRA_ITEM_ID = "intent_extra_item_id"
        @JvmField val INTENT_EXTRA_OWN_USER_ID = "intent_extra_own_user_id"
        @JvmField val INTENT_EXTRA_ITEM_RESULT = "intent_extra_item_result"
        private val ON_SAVE_INSTANCE_STATE_IMAGE_BYTE_ARRAY = "on.save.instance.state.image.byte.array"
        private val INTENT_EXTRA_DIALOG_ERROR = "intent_extra_dialog_error"

    }

    private class CancelClickListener(private val activity: DialogShareImageActivity) : View.OnClickListener {
        override fun onClick(view: View) {
            // Cancel finishes without setting a result, even while an upload is in progress.
            activity.finish()
        }
    }

    private class RetryClickListener(private val activity: DialogShareImageActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.sendImage(activity.imageData)
        }
    }
}
