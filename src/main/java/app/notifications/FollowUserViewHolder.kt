package app.notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources5.MediaUrlProvider
import app.ui.binding3.LayoutBinding
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.FollowUser
import com.peldarex.android.core.customviews.buttons.ShparkleButton

class FollowUserViewHolder(
    val binding: LayoutBinding,
    private val listener: FollowUserResultListener,
    val onUserProfileClick: FollowUserSelectionListener,
    val mediaUrl: MediaUrlProvider
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    /**
     * Must be assigned before any click; reading it earlier throws.
     */
    lateinit var user: FollowUser

    /**
     * Reports through listener, not onUserProfileClick.
     */
    override fun onClick(v: View) {
        val selectedUser = user
        listener.onFollowUserResult(this, selectedUser)
    }

    /** A tap on a row, reported by the row's position in the list. */
    fun interface OnClickListener {
        fun onClick(position: Int)
    }

    /** A follow was asked for on this row: the following button shows at once, before the list reloads. */
    fun onFollowRequested() = showFollowed(true)

    /** An unfollow was asked for on this row: the follow button shows again. */
    fun onUnfollowRequested() = showFollowed(false)

    private fun showFollowed(followed: Boolean) {
        CommonUtils.setVisibleOrGone(binding.thirdView, !followed)
        CommonUtils.setVisibleOrGone(binding.fifthView, followed)
    }

    fun isFollowButtonHidden(): Boolean {
        val shparkleButton = binding.thirdView as ShparkleButton
        // INVISIBLE and GONE both count as hidden.
        return shparkleButton.getVisibility() != View.VISIBLE
    }
}
