package avatar

import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.peldarex.android.core.common.entity.User
import com.peldarex.elisa.core.data.CoreDataService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.lib.Options
import java.io.File

/**
 * Changes the signed-in user's avatar: [pickAvatar] hands the picker's intent to [intentListener]
 * (the screen starts it for a result), [handleResult] uploads the picked image through the core
 * data service and tells [updateListener] the updated user. [source] names the screen in the log.
 */
class AvatarUpdater(
    private val options: Options,
    private val activity: FragmentActivity?,
    private val coreDataService: CoreDataService?,
    private val source: String
) {

    fun interface IntentListener {
        fun onStartIntent(intent: Intent)
    }

    fun interface UpdateListener {
        fun onAvatarUpdated(user: User)
    }

    @JvmField
    var intentListener: IntentListener? = null

    @JvmField
    var updateListener: UpdateListener? = null

    fun interface ImageLoadedListener {
        fun onImageLoaded(image: Drawable)
    }

    /** Told the picked image (the pro-seller settings show it at once), before it is uploaded. */
    @JvmField
    var onImageLoaded: ImageLoadedListener? = null

    fun pickAvatar() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType(options.mimeType).addCategory(Intent.CATEGORY_OPENABLE)
        intentListener?.onStartIntent(intent)
    }

    /** A result without an image (a cancelled pick) changes nothing. */
    fun handleResult(data: Intent?) {
        val uri = data?.data ?: return
        val activity = activity ?: return
        val service = coreDataService ?: return
        activity.lifecycleScope.launch {
            try {
                val image = withContext(Dispatchers.IO) {
                    val file = File(activity.cacheDir, "avatar_" + System.currentTimeMillis() + ".jpg")
                    activity.contentResolver.openInputStream(uri)!!.use { input ->
                        file.outputStream().use { input.copyTo(it) }
                    }
                    file
                }
                Drawable.createFromPath(image.path)?.let { onImageLoaded?.onImageLoaded(it) }
                val user = service.uploadAvatar(image)
                updateListener?.onAvatarUpdated(user)
            } catch (e: Exception) {
                Log.e(source, "The avatar could not be uploaded", e)
            }
        }
    }
}
