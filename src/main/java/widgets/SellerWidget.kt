package widgets

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.LayoutBinding
import seller.UserState

/**
 * The seller row of the item page (view_userprofile_widget in item_description_fragment). The
 * item's seller state is set into widgetData before the row is drawn; the follow button and a tap
 * on the seller's avatar or name run the actions that state carries; the website link opens the
 * seller's website.
 */
class SellerWidget(root: ConstraintLayout) {

    val binding = Views(LayoutBinding.bind(root))

    lateinit var widgetData: UserState

    init {
        listOf(binding.avatarView, binding.nameView).forEach { view ->
            view.setOnClickListener { if (::widgetData.isInitialized) widgetData.onProfileClick() }
        }
    }

    fun onFollowClicked(view: View) {
        widgetData.onFollowClick()
    }

    fun openWebsite(view: View) {
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(widgetData.website)))
    }

    /** The row's views under the names the item page reads them by. */
    class Views(layout: LayoutBinding) {
        val avatarView: View = layout.avatarImageView
        val nameView: View = layout.usernameTextView
        val ratingCountView: View = layout.ratingsCountTextView
        val ratingView: View = layout.ratingsStars
        val followButton: View = layout.followButton
        val carDealerView: View = layout.labelTextView
        val websiteView: View = layout.websiteLinkTextView
        val actionButton: View = layout.messageSellerButton
    }
}
