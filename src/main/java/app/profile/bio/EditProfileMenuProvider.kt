/*
 * Builds and handles the toolbar menu for the screen chosen by screen. The two editor screens
 * inflate the edit menu, subscribe to clicks on the done action view with a two-second throttle,
 * and pass each click to BioClickConsumer or EditProfileUsernameClickHandler; their item
 * selections are then only consumed. The profile screen inflates its own menu and turns share and
 * settings selections into values on the profile view model.
 */
package app.profile.bio

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.editprofileusername.EditProfileUsernameClickHandler
import app.ids.MenuIds
import app.ids.ViewIds
import app.resources10.MenuResourceIds
import db.LifecycleDisposables
import com.peldarex.android.feature.profile.bio.EditProfileBioFragment
import com.peldarex.android.feature.profile.username.EditProfileUsernameFragment
import com.peldarex.android.profile.ProfileFragment
import com.peldarex.android.core.common.entity.profile.Profile
import java.util.concurrent.TimeUnit

/**
 * screen picks the menu: 0 is bio edit, 1 is username edit, and any other value is the profile.
 * fragment must be the matching fragment type, or the casts below throw.
 */
internal class EditProfileMenuProvider(
    private val fragment: Fragment,
    private val screen: Int,
) : MenuProvider {
    public override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (this.screen) {
        0 -> {
                menuInflater.inflate(MenuIds.menu_edit_profile_fragment, menu)
                val bioFrag = this.fragment as EditProfileBioFragment
                // The fragment keeps the menu so BioFragmentObserver can later find the done text
                // view and recolour it.
                bioFrag.menu = menu

                val doneActionView = menu.findItem(ViewIds.done).actionView
                if (doneActionView != null) {
                    // The safe cast yields null instead of throwing when the view's context is not
                    // a LifecycleOwner.
                    val owner = doneActionView.context as? LifecycleOwner
                    // throttleFirst passes the first click and drops any further clicks for the
                    // next 2000 ms, so a double tap cannot start two saves.
                    val disposable = doneActionView.clicks()
                        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                        .subscribe(
                            BioClickConsumer(
                                sendButton = doneActionView,
                                editProfileBioFragment = bioFrag,
                                itemType = 1,
                            ),
                        )
                    LifecycleDisposables.disposeWith(disposable, owner)
                }
            }

        1 -> {
                menuInflater.inflate(MenuIds.menu_edit_profile_fragment, menu)
                val doneActionView = menu.findItem(ViewIds.done).actionView
                val usernameFragment = this.fragment as EditProfileUsernameFragment
                if (doneActionView != null) {
                    val owner = doneActionView.context as? LifecycleOwner
                    val disposable = doneActionView.clicks()
                        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                        .subscribe(
                            EditProfileUsernameClickHandler(
                                doneActionView,
                                usernameFragment,
                                1,
                            ),
                        )
                    LifecycleDisposables.disposeWith(disposable, owner)
                }

                // Stored even when the action view is null, in which case the fragment receives
                // null.
                usernameFragment.doneToolbarView = doneActionView?.findViewById<TextView?>(ViewIds.doneToolbar)
            }

        else -> {
                menuInflater.inflate(MenuResourceIds.menu_profile, menu)
            }
        }
    }

    public override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (screen) {
        0 -> {
                // Returning true reports the selection as handled; done clicks reach the
                // subscription instead.
                return true
            }

        1 -> {
                return true
            }

        else -> {
                val id = item.itemId
                val menuProfileShare = app.resources10.ViewIds.menuProfileShare
                val profileFragment = fragment as ProfileFragment
                if (id == menuProfileShare) {
                    val profileViewModel = profileFragment.profileViewModel
                    // When no profile is loaded yet nothing is posted, but the share item still
                    // counts as handled.
                    val profile = profileViewModel.shareEventsView.value as Profile?
                    if (profile != null) {
                        // The profile URL is posted on the LiveData named deleteEventsView.
                        profileViewModel.deleteEventsView.value = profile.profileUrl
                    }
                    return true
                } else if (id == app.resources10.ViewIds.menuProfileSettings) {
                    val profileViewModel = profileFragment.profileViewModel
                    // An empty Bundle is the signal for opening settings.
                    profileViewModel.followEventsView.value = Bundle()
                    return true
                }

                // Returning false leaves any other item to other menu handlers.
                return false
            }
        }
    }

    public override fun onPrepareMenu(menu: Menu) {}
}
