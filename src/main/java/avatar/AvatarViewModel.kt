/*
 * Drives the avatar screen: a picked Uri, a file list or a File is copied into a cache folder when
 * needed, decoded, center-cropped into a square preview and, when autoUpload is set, sent to
 * UserProfileApi. uploadMode chooses the API call, both in upload(), which sends no file, and in
 * uploadAvatar(), which sends fileToUpload. Results return through the two handler classes, which
 * store the User via AccountRepository and report through the event fields and errors. Every
 * request is held in one CompositeDisposable that is disposed when the view model is cleared.
 */
package avatar

import app.account.AccountRepository
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.user.api.UserProfileApi
import com.facebook.AccessToken
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.error.PeldarexError
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.compat.ViewUtils2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import app.livedata.events.SingleLiveEvent
import java.io.File

class AvatarViewModel(private val avatarApi: UserProfileApi,
                      private val accountRepository: AccountRepository,
                      private val schedulerProvider: SchedulerProvider,
                      private val application: Application) : AndroidViewModel(application) {
    companion object {
        /**
         * Any exception is swallowed, so callers never learn whether the delete worked.
         */
        fun clearAvatarCache(viewModel: AvatarViewModel) {
            try {
                deleteRecursively(File(viewModel.application.filesDir.path + File.separator
                        + "ImageCache" + File.separator + "AvatarImages"))
            } catch (ignored: Exception) {
            }
        }

        /**
         * Removes children depth-first because File.delete fails on a non-empty directory; a plain
         * file skips the loop and is deleted directly.
         */
        private fun deleteRecursively(dir: File) {
            try {
                if (dir.isDirectory) { val children = dir.list()
                    // list() returns null on an I/O error; the folder's own delete then simply
                    // fails.
                    if (children != null) {
                        for (child in children) {
                            deleteRecursively(File(dir, child))
                        }
                    }
                }
                dir.delete()
            } catch (ignored: Exception) { }
        }
    }
    /**
     * These events carry no payload: each is fired by assigning null, so observers react to the
     * emission itself.
     */
    val emptyEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    val uploadStartedEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    val failureEvent: SingleLiveEvent<Any?> = SingleLiveEvent()
    val successEvent: SingleLiveEvent<Any?> = SingleLiveEvent()

    val errors = MutableLiveData<PeldarexError>()
    val previewImage = MutableLiveData<BitmapDrawable>()

    val emptyEventExposed: LiveData<*> get() = emptyEvent
    val uploadStartedExposed: LiveData<*> get() = uploadStartedEvent
    val failureExposed: LiveData<*> get() = failureEvent
    val successExposed: LiveData<*> get() = successEvent
    val errorsExposed: LiveData<PeldarexError> get() = errors
    val previewImageExposed: LiveData<BitmapDrawable> get() = previewImage

    /**
     * Holds every upload subscription so onCleared cancels any request still running.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Set by processImage before decoding, so a failed decode still leaves it pointing at the new
     * file; read by uploadAvatar().
     */
    var fileToUpload: File? = null
    /**
     * The default 5 makes upload() only fire emptyEvent.
     */
    var uploadMode: Int = 5
    var autoUpload: Boolean = true
    /**
     * The JVM getter is renamed because the property's default getMaxSize() would clash with the
     * function below; 0 means derive the size from the screen.
     */
    @get:JvmName("getMaxSizeField")
    var maxSize: Int = 0

    fun saveUserAccount(user: User) {
        // viewModelScope runs on the main dispatcher, so the events are set directly; any failure
        // loading or updating the account fires failureEvent instead.
        viewModelScope.launch {
            try {
                val account = accountRepository.loadAccount()
                account.user = user
                accountRepository.updateAccount(account, false)
                successEvent.value = null
            } catch (e: Throwable) {
                failureEvent.value = null
            }
        }
    }

    /**
     * This is the shorter screen side divided by three, so 1080x1920 gives 360, unless the screen
     * has set maxSize to the avatar's measured width. The result is not stored, so while maxSize
     * is 0 the value is recomputed on each call.
     */
    fun getMaxSize(): Int {
        var maxSize = this.maxSize
        if (maxSize == 0) {
            val displayMetrics = DisplayMetrics()
            val display = (application.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            display.getMetrics(displayMetrics)
            var widthPixels = displayMetrics.widthPixels
            val heightPixels = displayMetrics.heightPixels
            if (widthPixels > heightPixels) {
                widthPixels = heightPixels
            }
            maxSize = widthPixels / 3
        }
        return maxSize
    }

    fun processImage(fileToUpload: File) {
        this.fileToUpload = fileToUpload
        // Both target sizes are twice getMaxSize(), e.g. 720 for a 360 result.
        val bitmap = ViewUtils2.decodeScaledBitmap(fileToUpload, getMaxSize() * 2, getMaxSize() * 2, 0)
        if (bitmap != null) {
            // Center-crops to a square of the shorter side: a 720x540 bitmap starts at x = (720 -
            // 540) / 2 = 90 and keeps 540x540.
            val croppedBitmap = if (bitmap.width > bitmap.height) Bitmap.createBitmap(bitmap,
                    (bitmap.width - bitmap.height) / 2, 0, bitmap.height, bitmap.height)
            else Bitmap.createBitmap(bitmap, 0, (bitmap.height - bitmap.width) / 2, bitmap.width, bitmap.width)
            previewImage.postValue(BitmapDrawable(application.resources, croppedBitmap))
            // With autoUpload off only the preview is shown; the file waits in fileToUpload for a
            // later uploadAvatar() call.
            if (!autoUpload) return
            uploadAvatar()
        } else {
            failureEvent.value = null
        }
    }

    fun upload() {
        // Modes 5, 0 and 1 only fire emptyEvent, 2 to 4 send a request with a null file, and any
        // other mode does nothing.
        when (uploadMode) {
            5 -> {
                ArrayList<Any>()
                emptyEvent.value = null
            }
            0, 1 -> emptyEvent.value = null
            2 -> {
                val token = if (AccessToken.getCurrentAccessToken() != null) {
                    AccessToken.getCurrentAccessToken()?.token
                } else {
                    null
                }
                // Handler pair 2: success fires successEvent and saves the User; failure posts the
                // first error.
                disposables.add(avatarApi.updateUserWithAvatar(null, "facebook", "uupf",
                        token)
                        .subscribeOn(((schedulerProvider as IoSchedulerProvider).ioScheduler))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AvatarUploadHandler(this, 2),
                                AvatarErrorHandler(this, 2)))
            }
            // Modes 3 and 4 differ only in the string argument; their handler pairs 0 and 1 act
            // like pair 2.
            3 -> disposables.add(avatarApi.updateAvatar(null, "uupf")
                    .subscribeOn(((schedulerProvider as IoSchedulerProvider).ioScheduler))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AvatarUploadHandler(this, 0),
                            AvatarErrorHandler(this, 0)))
            4 -> disposables.add(avatarApi.updateAvatar(null, "uupg")
                    .subscribeOn(((schedulerProvider as IoSchedulerProvider).ioScheduler))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AvatarUploadHandler(this, 1),
                            AvatarErrorHandler(this, 1)))
            else -> return
        }
    }

    /**
     * Uploads a picked or captured image: it is copied into the avatar image cache (which
     * clearAvatarCache empties) and then processed like any other file. A copy that fails fires
     * failureEvent.
     */
    fun uploadAvatar(uri: android.net.Uri) {
        // The timestamp gives each copy a distinct name, and mkdirs recreates the folder in case
        // clearAvatarCache removed it.
        val file = File(application.filesDir.path + File.separator + "ImageCache" + File.separator
                + "AvatarImages", "avatar_" + System.currentTimeMillis() + ".jpg")
        try {
            file.parentFile?.mkdirs()
            // A null stream from openInputStream throws at !! and, like a failed copy, ends in the
            // catch; use closes both streams.
            application.contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        } catch (e: Exception) {
            failureEvent.value = null
            return
        }
        processImage(file)
    }

    /** Uploads the first of the copied files; an empty or missing list uploads nothing. */
    fun uploadAvatar(files: List<com.peldarex.android.core.common.entity.FileWrapper>?) {
        files?.firstOrNull()?.let { processImage(it.photoFile) }
    }

    fun uploadAvatar() {
        // Copied to a local so the null check smart-casts the mutable property; with no file
        // nothing is sent.
        val fileToUpload = fileToUpload
        if (fileToUpload != null) {
            when(uploadMode) {
                // In both branches doOnSubscribe fires uploadStartedEvent once the request is
                // subscribed, success saves the User (firing successEvent) and empties the avatar
                // cache, and failure posts the first error.
                0 -> disposables.add(avatarApi.updateUserWithAvatar(fileToUpload, "peldarex", "uupu", null)
                        .subscribeOn(((schedulerProvider as IoSchedulerProvider).ioScheduler))
                        .doOnSubscribe(AvatarErrorHandler(this, 4))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AvatarUploadHandler(this, 5),
                                AvatarErrorHandler(this, 5)))
                else -> disposables.add(avatarApi.updateAvatar(fileToUpload, "uupu")
                        .subscribeOn(((schedulerProvider as IoSchedulerProvider).ioScheduler))
                        .doOnSubscribe(AvatarUploadHandler(this, 3))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AvatarErrorHandler(this, 3),
                                AvatarUploadHandler(this, 4)))
            }
        }
    }
}
