/*
 * Handles a click event in one of two ways, picked by a fixed type code: code 0 opens a help
 * article, and any other code checks the current username's format.
 */
package app.editprofileusername

import android.content.Context
import android.view.View
import com.peldarex.android.feature.profile.username.EditProfileUsernameFragment
import com.peldarex.elisa.profile.edit.username.EditProfileUsernameViewModel
import io.reactivex.rxjava3.functions.Consumer
import java.util.regex.Pattern

class EditProfileUsernameClickHandler(private val view: View, private val fragment: EditProfileUsernameFragment, private val type: Int) : Consumer<Unit> {

    override fun accept(unused: Unit) {
        when (type) {
            0 -> {
                val callback = fragment.adSizeUtils
                val requireContext: Context = fragment.requireContext()
                // The article id is a fixed string passed as is to the help callback.
                callback.openHelpArticle(requireContext, "360017376058")
            }
            else -> {
                val viewModel: EditProfileUsernameViewModel = fragment.viewModel
                // The whole name must be 4 to 30 letters, digits or underscores. For example,
                // "ab_1" matches, but "abc" (too short) and "user-name" (hyphen) do not. Only a
                // match clears the error message; otherwise it stays as it was.
                if (Pattern.compile("^[A-Za-z0-9_]{4,30}$").matcher(viewModel.currentUsername).matches()) {
                    viewModel.errorMessage.setValue(null)
                }
            }
        }
    }
}
