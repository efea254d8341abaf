/*
 * A RecyclerView holder for one followable user row. A tap on the follow button goes to
 * FollowClickListener with this holder and the user, and taps on the avatar, name or Facebook icon
 * go to UserProfileClickListener. The button's label follows its selected state.
 */
package com.peldarex.elisa.settings

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.peldarex.android.R
import com.peldarex.elisa.settings.follow.model.FollowableUser

class FollowUserViewHolder(itemView: View, private val listener: FollowClickListener, private val onUserProfileClick: UserProfileClickListener): RecyclerView.ViewHolder(itemView), View.OnClickListener {

    @BindView
    lateinit var userName: TextView
    @BindView
    lateinit var avatarImage: ImageView
    @BindView
    lateinit var facebookIcon: ImageView
    @BindView
    lateinit var followButton: Button

    /**
     * Must be assigned before any click reaches the listeners, because reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var user: FollowableUser


    init {
        ButterKnife.bind(this, itemView)
        followButton.setOnClickListener(this)
        avatarImage.setOnClickListener { notifyUserProfileClicked(this) }
        userName.setOnClickListener { notifyUserProfileClicked(this) }
        facebookIcon.setOnClickListener { notifyUserProfileClicked(this) }
    }

    private fun notifyUserProfileClicked(followUserViewHolder: FollowUserViewHolder) {
        followUserViewHolder.onUserProfileClick.onUserProfileClicked(followUserViewHolder.user)
    }

    /**
     * A selected button shows Following_already and an unselected one shows Follow; the two
     * branches cover every case.
     */
    fun updateFollowButton() {
        when {
            followButton.isSelected -> followButton.setText(R.string.Following_already)
            !followButton.isSelected -> followButton.setText(R.string.Follow)
        }
    }

    /**
     * Changes only the local look and calls no listener. For example, an unselected button becomes
     * selected and shows Following_already.
     */
    fun toggleFollow() {
        followButton.isSelected = !followButton.isSelected
        updateFollowButton()
    }

    /**
     * Passes this holder so the listener can call toggleFollow or updateFollowButton on it.
     */
    override fun onClick(v: View) {
        listener.onFollowClicked(this, user)
    }

    interface FollowClickListener {
        fun onFollowClicked(holder: FollowUserViewHolder, user: FollowableUser)
    }

    interface UserProfileClickListener {
        fun onUserProfileClicked(user: FollowableUser)
    }

}
