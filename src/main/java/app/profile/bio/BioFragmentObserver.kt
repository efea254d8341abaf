/*
 * Reacts to values emitted for the bio editing fragment, with itemType choosing the reaction: 0
 * copies a filtered bio into the edit text, 1 hides the keyboard and leaves the screen, 2 shows an
 * error toast, 3 asks whether to discard unsaved changes, and any other value recolours the done
 * button. Each branch casts value to the type it expects, so an observer must be registered with
 * the matching itemType or the cast throws.
 */
package app.profile.bio

import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.callbacks.DialogClickListener
import app.compat.ViewUtils
import app.ids.ColorResources
import app.ids.StringResources
import app.ids.ViewIds
import app.location.pointofsale.DismissClickListener
import app.resources5.MessageBroadcasts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.feature.profile.bio.EditProfileBioFragment

internal class BioFragmentObserver(
    private val editProfileBioFragment: EditProfileBioFragment,
    private val itemType: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (itemType) {
        0 -> {
                val filteredBio = value as String
                val bioBinding = this.editProfileBioFragment.binding
                if (bioBinding != null) {
                    val editText = bioBinding.thirdChild as EditText
                    // Skipping an unchanged text keeps setText from firing the field's text
                    // watchers again for the same content.
                    if (editText.text.toString() != filteredBio) {
                        editText.setText(filteredBio, TextView.BufferType.EDITABLE)
                    }
                }
                return
            }

        1 -> {
                val inputMethodManager = editProfileBioFragment.requireActivity()
                val bioBinding = this.editProfileBioFragment.binding
                ViewUtils.hideKeyboard(
                    inputMethodManager,
                    if (bioBinding != null) bioBinding.thirdChild as EditText else null,
                )
                // popBackStack returns to the previous destination of the fragment's navigation
                // graph.
                this.editProfileBioFragment.findNavController().popBackStack()
                return
            }

        2 -> {
                MessageBroadcasts.showToast(
                    editProfileBioFragment.requireContext(),
                    StringResources.something_went_wrong_please_try_again,
                )
                return
            }

        3 -> {
                // Yes is routed to DialogClickListener with the fragment, No to
                // DismissClickListener.
                MaterialAlertDialogBuilder(editProfileBioFragment.requireContext())
                    .setMessage(StringResources.unsaved_changes)
                    .setPositiveButton(StringResources.Yes, DialogClickListener(
                        editProfileBioFragment,
                        9,
                    ))
                    .setNegativeButton(
                        StringResources.No,
                        DismissClickListener(
                            8,
                        ),
                    )
                    .show()
                return
            }

        else -> {
                val currentBio = value as Boolean
                // true gives green_200 and false gives dark_green_200; a null value makes the
                // Boolean cast throw first.
                val submitButtonColor = (ColorResources.green_200).takeIf { currentBio } ?: ColorResources.dark_green_200
                // Returns quietly when the menu is not created yet or the done item has no toolbar
                // text view; EditProfileMenuProvider stores the menu when it inflates it.
                val menu = this.editProfileBioFragment.menu
                    ?: return

                val savedBio = menu.findItem(ViewIds.done)?.actionView?.findViewById<TextView>(ViewIds.doneToolbar) ?: return

                ViewUtils.setTextColorResource(savedBio, submitButtonColor)
                return
            }
        }
    }
}
