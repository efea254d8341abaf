/*
 * Supplies a value chosen by itemType: 0 reads the bio_max_length string resource and parses it
 * with toInt, which throws if that text is not a number, and any other value returns a new
 * FragmentProvider for the fragment.
 */
package app.profile.bio

import app.fragment.FragmentProvider
import app.ids.StringResources
import com.peldarex.android.feature.profile.bio.EditProfileBioFragment

internal class BioMaxLengthSupplier(
    private val editProfileBioFrag: EditProfileBioFragment,
    private val itemType: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (itemType) {
        0 -> {
                return this.editProfileBioFrag.requireContext().getString(StringResources.bio_max_length).toInt()
            }

        else -> {
                return FragmentProvider(this.editProfileBioFrag, 11)
            }
        }
    }
}
