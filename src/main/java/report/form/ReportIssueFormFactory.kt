/*
 * Produces the activity's lazily created values by kind: 0 reads the report data from the
 * launching intent, 1 finishes the activity, 2 inflates and binds the form layout, 3 builds a
 * photo source dialog, and any other kind creates an image file and returns a content Uri for it.
 * That Uri's authority is the application id plus ".provider", which must match a provider
 * declared for the app or getUriForFile throws. Binding walks the layout's required views in a
 * fixed order and throws an error naming the first one that is missing.
 */
package report.form

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.viewbinding.ViewBindings
import app.profile.helper.PhotoSourceDialog
import app.resources4.LayoutIds
import app.resources4.ResourceIds
import app.resources5.MessageBroadcasts
import com.google.android.material.appbar.MaterialToolbar
import com.peldarex.android.core.common.entity.ReportIssueData
import com.peldarex.android.core.customviews.FormInputView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.disputeflow.form.ReportIssueFormActivity
import databinding.ReportIssueFormBinding

// Supplies the activity's lazily created values; kind selects which one.
class ReportIssueFormFactory(
        private val activity: ReportIssueFormActivity,
        private val kind: Int
) : () -> Any? {

    /**
     * Nothing is cached here, so each call builds a new value: calling a kind twice gives a second
     * dialog, a second binding or a second image file.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.run {
            // Yields null when the extra is absent or cannot be read as ReportIssueData, so
            // callers must handle a null report.
            IntentCompat.getParcelableExtra(
                    intent,
                    "EXTRA_REPORT_ISSUE_DATA",
                    ReportIssueData::class.java
            )
        }
        1 -> activity.run {
            // finish() returns Unit, so Unit is this kind's value; the activity is only asked to
            // finish and is not destroyed during this call.
            finish()
        }
        2 -> activity.run {
            inflateBinding(layoutInflater)
        }
        3 -> PhotoSourceDialog(activity, activity)
        else -> FileProvider.getUriForFile(
                activity,
                "${activity.applicationId}.provider",
                MessageBroadcasts.createImageFile(activity)
        )
    }

    // Binds every required view; id holds the one last looked up, which is reported when missing.
    private fun inflateBinding(inflater: LayoutInflater): ReportIssueFormBinding {
        // Inflated with no parent and left unattached, so the layout's own root becomes the
        // binding's root view.
        val view = inflater.inflate(LayoutIds.activity_report_issue_form, null, false)
        // id is updated before each lookup, so a failed lookup leaves it naming that view; for
        // example, a missing toolbar leaves id = ResourceIds.toolbar for the error message.
        var id = ResourceIds.addPhotoErrorTextView
        // A missing view makes return@bind yield null from this labelled block and skips every
        // later lookup.
        val binding = run bind@{
            val addPhotoErrorTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = ResourceIds.addPhotoInfoTextView
            val addPhotoInfoTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = ResourceIds.addPhotosImageContainer
            // Looked up only to check that it exists; the result is dropped and not passed to the
            // binding, as with addPhotosTextView and paymentSummaryContainer.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind null
            id = ResourceIds.addPhotosImageView
            val addPhotosImageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = ResourceIds.addPhotosRemoveButton
            val addPhotosRemoveButton = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = ResourceIds.addPhotosTextView
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = ResourceIds.addPhotosView
            val addPhotosView = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind null
            id = ResourceIds.confirmEmailInputView
            val confirmEmailInputView = ViewBindings.findChildViewById<FormInputView>(view, id) ?: return@bind null
            id = ResourceIds.describeIssueInputview
            val describeIssueInputview = ViewBindings.findChildViewById<FormInputView>(view, id) ?: return@bind null
            id = ResourceIds.emailInputView
            val emailInputView = ViewBindings.findChildViewById<FormInputView>(view, id) ?: return@bind null
            id = ResourceIds.imageImageView
            val imageImageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = ResourceIds.loadingOverlay
            val loadingOverlay = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind null
            id = ResourceIds.paymentSummaryContainer
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind null
            id = ResourceIds.paymentSummaryPaddingLayout
            val paymentSummaryPaddingLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind null
            id = ResourceIds.priceTextView
            val priceTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = ResourceIds.privacyPolicyView
            val privacyPolicyView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = ResourceIds.reportButton
            val reportButton = ViewBindings.findChildViewById<ShparkleButton>(view, id) ?: return@bind null
            id = ResourceIds.reportButtonFrameLayout
            val reportButtonFrameLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind null
            id = ResourceIds.reportIssueFormPaddingLayout
            val reportIssueFormPaddingLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind null
            id = ResourceIds.scrollView
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@bind null
            id = ResourceIds.soldByTextView
            val soldByTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = ResourceIds.titleTextView
            val titleTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = ResourceIds.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id) ?: return@bind null
            // The root must be a ConstraintLayout or the cast throws ClassCastException; the
            // twenty child views are passed by position, so their order must match
            // ReportIssueFormBinding's parameters.
            ReportIssueFormBinding(
                    view as ConstraintLayout,
                    addPhotoErrorTextView, addPhotoInfoTextView, addPhotosImageView, addPhotosRemoveButton,
                    addPhotosView, confirmEmailInputView, describeIssueInputview, emailInputView,
                    imageImageView, loadingOverlay, paymentSummaryPaddingLayout, priceTextView,
                    privacyPolicyView, reportButton, reportButtonFrameLayout, reportIssueFormPaddingLayout,
                    scrollView, soldByTextView, titleTextView, toolbar
            )
        }
        // getResourceName turns the last id into its full package:type/entry name for the message,
        // and it throws Resources.NotFoundException if the id itself is unknown.
        return binding ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }
}
