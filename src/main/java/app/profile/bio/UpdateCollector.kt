package app.profile.bio

import kotlinx.coroutines.flow.onCompletion

class UpdateCollector(
    val owner: ProfileEditViewModel
) {
    suspend fun collect() {
        // onCompletion notifies the owner whether the stream ends normally, fails or is cancelled.
        owner.repository.observeUpdates()
            .onCompletion { owner.onUpdatesCompleted() }
            .collect(ProfileBioCollector(owner, 0))
    }
}

/** Loads the stored bio into the editor (the screen's first load). */
suspend fun ProfileEditViewModel.loadBio() = UpdateCollector(this).collect()
