/*
 * Maps stream values onto AvatarViewModel by caseIndex: 0 to 2 save the returned User, 3 marks an
 * upload start, 4 posts the first error of a Throwable, and any other index saves the User and
 * empties the avatar cache.
 */
package avatar

import com.peldarex.android.core.common.entity.User
import io.reactivex.rxjava3.functions.Consumer
import app.util.CommonUtils

class AvatarUploadHandler(private val viewModel: AvatarViewModel, private val caseIndex: Int) : Consumer<Any> {
    override fun accept(user: Any) {
        when (caseIndex) {
            0, 1, 2 -> viewModel.run {
                successEvent.value = null
                saveUserAccount(user as User)
            }

            3 -> viewModel.uploadStartedEvent.value = null

            4 -> {
                // When getErrors yields nothing, no error is posted.
                val error = CommonUtils.getErrors(user as Throwable).firstOrNull()
                if (error != null) {
                    viewModel.errors.postValue(error)
                }
            }

            else -> {
                viewModel.saveUserAccount(user as User)
                try {
                    AvatarViewModel.clearAvatarCache(viewModel)
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
