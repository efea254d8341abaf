package app.notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources5.MediaUrlProvider
import app.ui.binding3.LayoutBinding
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

    fun isFollowButtonHidden(): Boolean {
        val shparkleButton = binding.thirdView as ShparkleButton
        // INVISIBLE and GONE both count as hidden.
        return shparkleButton.getVisibility() != View.VISIBLE
    }
}
