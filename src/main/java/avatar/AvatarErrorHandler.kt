/*
 * Maps values from avatar upload streams onto AvatarViewModel by the caseIndex fixed at
 * construction: 3 takes the updated User, 4 ignores its value and marks an upload start, and any
 * other index takes a Throwable.
 */
package avatar

import com.peldarex.android.core.common.entity.User
import io.reactivex.rxjava3.functions.Consumer
import app.util.CommonUtils

class AvatarErrorHandler(private val viewModel: AvatarViewModel, private val caseIndex: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when(caseIndex) {
            3 -> viewModel.run {
                // successEvent fires here before the account is stored, and saveUserAccount fires
                // it again once storing succeeds.
                successEvent.value = null
                saveUserAccount(value as User)
                try {
                    AvatarViewModel.clearAvatarCache(viewModel)
                } catch (ignored: Exception) {
                }
            }
            4 -> viewModel.uploadStartedEvent.value = null
            else -> {
                val error = CommonUtils.getErrors(value as Throwable).firstOrNull()
                if (error != null) {
                    viewModel.errors.postValue(error)
                }
            }
        }
    }
}
