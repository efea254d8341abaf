/*
 * Binds the auto-follow Switch of an AutoFollowFriendsViewHolder by looking up its required id in
 * the given view, and clears it again in unbind. unbind may run only once: target is nulled on the
 * first call, so a second call throws IllegalStateException.
 */
package com.peldarex.elisa.settings;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public final class AutoFollowFriendsViewHolder_ViewBinding implements Unbinder {
    private AutoFollowFriendsViewHolder target;

    @UiThread
    public AutoFollowFriendsViewHolder_ViewBinding(AutoFollowFriendsViewHolder autoFollowFriendsViewHolder, View view) {
        this.target = autoFollowFriendsViewHolder;
        autoFollowFriendsViewHolder.autoFollowSwitch = Utils.findRequiredViewAsType(view, R.id.auto_follow_friends_switch, "field 'autoFollowSwitch'", Switch.class);
    }

    @Override
    public final void unbind() {
        AutoFollowFriendsViewHolder autoFollowFriendsViewHolder = this.target;
        if (autoFollowFriendsViewHolder != null) {
            this.target = null;
            autoFollowFriendsViewHolder.autoFollowSwitch = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
