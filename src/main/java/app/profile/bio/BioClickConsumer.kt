/*
 * Handles clicks on the bio editing screen, with itemType choosing the action: 0 opens a help
 * article with a fixed identifier, and any other value saves the edited bio. The save reads the
 * fragment's view model, compares the stored bio with the live edited text, and launches
 * PageLoader only when the two differ and the edited text is not null.
 */
package app.profile.bio

import android.view.View
import androidx.lifecycle.viewModelScope
import com.peldarex.android.feature.profile.bio.EditProfileBioFragment
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

internal class BioClickConsumer(
    private val sendButton: View,
    private val editProfileBioFragment: EditProfileBioFragment,
    private val itemType: Int,
) : Consumer<Any> {

    override fun accept(clickItem: Any) {
        when (itemType) {
        0 -> {
                editProfileBioFragment.bioEditorFactory.openHelpArticle(
                    editProfileBioFragment.requireContext(),
                    "360017253238",
                )
                return
            }

        else -> {
                val bioViewModel = this.editProfileBioFragment.viewModel
                val bio = bioViewModel.bio
                val updatedBio = bioViewModel.bioLiveData.value
                // Only saves when the text differs from the stored bio.
                if (bio != updatedBio) {
                    val updatedBio = bioViewModel.bioLiveData.value as String? ?: return

                    // viewModelScope ties the save to the view model's lifetime, so the launch is
                    // cancelled when that view model is cleared.
                    bioViewModel.viewModelScope.launch {
                        PageLoader(
                            bioViewModel,
                            updatedBio,
                        ).load()
                    }
                }
                return
            }
        }
    }
}
