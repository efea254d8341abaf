package app.profile.bio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class PageLoader(
    val owner: ProfileEditViewModel,
    val query: String
) {
    suspend fun load() {
        val helper = owner.userRepository
        // the profile request runs on the helper's own dispatcher
        val profileFlow = helper.getProfile(query).flowOn(helper.primary as CoroutineDispatcher)
        // The collector gets 1 here and 0 in UpdateCollector. onLoadCompleted runs on success,
        // error or cancellation.
        profileFlow
            .onCompletion { owner.onLoadCompleted() }
            // A refused save shows the server's message through the screen's error event.
            .catch { error -> owner.errorEvent.setValue(app.util.CommonUtils.getErrors(error).firstOrNull()?.message) }
            .collect(ProfileBioCollector(owner, 1))
    }
}
