/*
 * Produces objects the tier-2 KYC activity needs, selected by activityLauncher: the view binding
 * built from the inflated layout, a photo source dialog, a content Uri for a new camera image
 * file, or, for any other value, finishing the activity. The result is untyped, so callers must
 * cast it to what their branch returns.
 */
package app.kyc

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBindings
import app.binding3.KycTier2Binding
import app.profile.helper.PhotoSourceDialog
import app.resources5.MessageBroadcasts
import app.resources7.LayoutResources
import app.resources7.ResourceIds
import com.google.android.material.appbar.MaterialToolbar
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.wallet.KYCDocumentUploadView
import com.peldarex.android.feature.wallet.tier2.KYCTier2Activity

internal class KycTier2ViewCallable(private val activity: KYCTier2Activity, private val activityLauncher: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (activityLauncher) {
            0 -> {
                // Inflated without a parent and not attached, so attaching the root is left to the
                // caller.
                val root = activity.layoutInflater.inflate(LayoutResources.activity_kyc_tier_2, null, false)
                // id is updated before each lookup so that, when one fails, the exception below
                // names the view that was not found.
                var id = ResourceIds.changeButton
                run bind@{
                    // return@bind leaves only the run block, skipping the binding construction and
                    // falling through to the throw.
                    val changeButton = ViewBindings.findChildViewById<TextView>(root, id) ?: return@bind
                    id = ResourceIds.ctaCard
                    val ctaCard = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: return@bind
                    id = ResourceIds.emailTextView
                    val emailTextView = ViewBindings.findChildViewById<TextView>(root, id) ?: return@bind
                    id = ResourceIds.kycInformationContainer
                    // The information container and, later, sectionTitleTextView must exist in the
                    // layout even though the binding does not keep them.
                    ViewBindings.findChildViewById<ConstraintLayout>(root, id) ?: return@bind
                    id = ResourceIds.kycInformationContainerLayout
                    val kycInformationContainerLayout = ViewBindings.findChildViewById<FrameLayout>(root, id) ?: return@bind
                    id = ResourceIds.kycTier2VerificationComponent
                    val kycTier2VerificationComponent = ViewBindings.findChildViewById<KYCDocumentUploadView>(root, id) ?: return@bind
                    id = ResourceIds.kycTier3VerificationComponent
                    val kycTier3VerificationComponent = ViewBindings.findChildViewById<KYCDocumentUploadView>(root, id) ?: return@bind
                    id = ResourceIds.loadingView
                    val loadingView = ViewBindings.findChildViewById<LinearLayout>(root, id) ?: return@bind
                    id = ResourceIds.privacyPolicyTextView
                    val privacyPolicyTextView = ViewBindings.findChildViewById<TextView>(root, id) ?: return@bind
                    id = ResourceIds.saveButton
                    val saveButton = ViewBindings.findChildViewById<ShparkleButton>(root, id) ?: return@bind
                    id = ResourceIds.sectionTitleTextView
                    ViewBindings.findChildViewById<TextView>(root, id) ?: return@bind
                    id = ResourceIds.toolbar
                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(root, id) ?: return@bind
                    id = ResourceIds.userNameTextView
                    val userNameTextView = ViewBindings.findChildViewById<TextView>(root, id) ?: return@bind
                    // This return exits invoke itself, so reaching the throw means one lookup
                    // returned null; the root cast assumes the layout's root is a
                    // ConstraintLayout.
                    return KycTier2Binding(
                            root as ConstraintLayout,
                            changeButton,
                            ctaCard,
                            emailTextView,
                            kycInformationContainerLayout,
                            kycTier2VerificationComponent,
                            kycTier3VerificationComponent,
                            loadingView,
                            privacyPolicyTextView,
                            saveButton,
                            toolbar,
                            userNameTextView
                    )
                }
                // A required child view is missing from the inflated layout
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            }
            // The activity fills both constructor arguments.
            1 -> PhotoSourceDialog(activity, activity)
            // Creates a new image file and wraps it in a content Uri; the authority, built as
            // applicationId plus .provider, has to match a FileProvider declared in the manifest,
            // or getUriForFile throws IllegalArgumentException.
            2 -> FileProvider.getUriForFile(activity, "${activity.applicationId}.provider", MessageBroadcasts.createImageFile(activity))
            else -> activity.finish()
        }
    }
}
