/*
 * Binds MainActivity's views through Butter Knife. The constructor looks up the invite-friends
 * overlay and the search toolbar in the source view and stores them in the activity's fields. It
 * also routes a debounced click on the overlay to onInviteFriendsOverlayClick. unbind clears those
 * fields and the listener, and may run only once per instance.
 */
package com.peldarex.android.ui.tab;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;
import com.peldarex.android.ui.search.views.SearchToolbar;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    /**
     * Kept apart from the activity's field so unbind can still reach the view to remove its click
     * listener after clearing that field.
     */
    private View inviteFriendsOverlayView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // The description string only feeds the exception Butter Knife throws when the id is
        // absent from source.
        View viewInviteFriendsOverlay = Utils.findRequiredView(source, R.id.invite_friends_overlay, "field 'inviteFriendsOverlay' and method 'onInviteFriendsOverlayClick'");
        target.inviteFriendsOverlay = viewInviteFriendsOverlay;
        this.inviteFriendsOverlayView = viewInviteFriendsOverlay;
        // The debouncing listener drops further taps that come right after an accepted one, so a
        // quick double tap triggers the handler once.
        viewInviteFriendsOverlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View v) {
                target.onInviteFriendsOverlayClick();
            }
        });
        target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'searchToolbar'", SearchToolbar.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A null target marks bindings that are already cleared, so a second unbind throws instead
        // of silently clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.inviteFriendsOverlay = null;
        target.searchToolbar = null;
        // Removing the listener drops the anonymous class's reference to the activity held by the
        // overlay view.
        this.inviteFriendsOverlayView.setOnClickListener(null);
        this.inviteFriendsOverlayView = null;
    }
}
