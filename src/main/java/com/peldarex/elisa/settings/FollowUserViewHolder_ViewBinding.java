/*
 * Sets the avatar image, Facebook icon, follow button and user-name text of a FollowUserViewHolder
 * from required ids in the given row view, casting each to its widget type; unbind nulls those
 * four fields again.
 */
package com.peldarex.elisa.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public final class FollowUserViewHolder_ViewBinding implements Unbinder {
    private FollowUserViewHolder target;

    @UiThread
    public FollowUserViewHolder_ViewBinding(FollowUserViewHolder followUserViewHolder, View view) {
        this.target = followUserViewHolder;
        // A missing id, or a view of another type, makes the lookup throw, so the row layout must
        // contain all four views.
        followUserViewHolder.avatarImage   = Utils.findRequiredViewAsType(view, R.id.view_holder_follow_avatar_image, "field 'avatarImage'", ImageView.class);
        followUserViewHolder.facebookIcon  = Utils.findRequiredViewAsType(view, R.id.view_holder_follow_facebook_image, "field 'facebookIcon'", ImageView.class);
        followUserViewHolder.followButton  = Utils.findRequiredViewAsType(view, R.id.view_holder_follow_button, "field 'followButton'", Button.class);
        followUserViewHolder.userName      = Utils.findRequiredViewAsType(view, R.id.view_holder_follow_user_name_text, "field 'userName'", TextView.class);
    }

    @Override
    public final void unbind() {
        FollowUserViewHolder followUserViewHolder = this.target;
        if (followUserViewHolder != null) {
            // Clearing target first makes the null check above a one-shot guard; a repeat call
            // falls through to the exception.
            this.target = null;
            followUserViewHolder.avatarImage = null;
            followUserViewHolder.facebookIcon = null;
            followUserViewHolder.followButton = null;
            followUserViewHolder.userName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
