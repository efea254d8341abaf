/*
 * Reacts to a radio selection on one of two block screens. The kind picks the screen, and the
 * activity is cast to match, so a mismatched kind and activity throws ClassCastException. Kind 0
 * reveals the details and submit areas and scrolls to the bottom. Other kinds store the checked
 * button's tag as the selected reason index.
 */
package app.fenretra

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity
import com.peldarex.android.fenretra.BlockUserActivity

class BlockOptionCheckListener(
    private val activity: AppCompatActivity,
    private val kind: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (kind) {
            0 -> {
                BlockUserActivity.VERSION
                with(activity as BlockUserActivity) {
                    // Update of the submit button visibility
                    updateSubmitVisibility()
                    binding.detailsLayout.visibility = View.VISIBLE
                    binding.submitLayout.visibility = View.VISIBLE
                    binding.scrollInputLayout.fullScroll(View.FOCUS_DOWN)
                }
            }
            else -> {
                with(activity as BlockReportUserActivity) {
                    // The checked button's tag must be an Int, or this cast throws.
                    viewModel.selectedReasonIndex = findViewById<RadioButton>(checkedId).tag as Int
                }
            }
        }
    }

}
