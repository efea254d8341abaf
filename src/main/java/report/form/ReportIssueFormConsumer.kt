/*
 * Reacts to clicks on the photo area: kind 0 opens the photo source dialog held in the activity's
 * fileUri, and any other kind removes the chosen photo.
 */
package report.form

import android.view.View
import app.profile.helper.PhotoSourceDialog
import app.resources4.DrawableIds
import com.peldarex.android.feature.disputeflow.form.ReportIssueFormActivity
import io.reactivex.rxjava3.functions.Consumer

// Handles photo view clicks; kind selects which one.
class ReportIssueFormConsumer(
        view: View,
        private val activity: ReportIssueFormActivity,
        private val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> (activity.fileUri.value as PhotoSourceDialog).showPhotoSourceDialog()
            else -> {
                activity.binding.addPhotosImageView.setImageResource(DrawableIds.photo_add_placeholder)
                with(activity.binding.addPhotosRemoveButton) { visibility = View.GONE }
                // Clears image on the current form data object and posts that same object again;
                // when formData holds no value, null is posted.
                with(activity.formViewModel.formData) { postValue(this.value?.also { it.image = null }) }
            }
        }
    }
}
