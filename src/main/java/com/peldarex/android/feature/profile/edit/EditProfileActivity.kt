/*
 * Hosts the profile-editing navigation graph under a tinted toolbar and, on creation, can jump
 * straight to the bio or username editor when the launching intent's boolean extras ask for it.
 * After such a jump the intent is replaced by one holding only the username, so open_bio and
 * open_username are no longer in getIntent afterwards.
 */
package com.peldarex.android.feature.profile.edit

import app.ids.ColorResources
import com.peldarex.android.R.id as ViewIds
import S9.ActivityBinding
import T9.NavDestinationListener
import app.compat.ViewUtils2 as ViewUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.navigation.findNavController
import app.compat.tintToolbar
import app.compat.dpToPx

class EditProfileActivity : Hilt_EditProfileActivity() {
    /**
     * Lazy because the navigation host view exists only after setContentView in onCreate; every
     * use here comes after that call.
     */
    val navController = lazy { findNavController(ViewIds.editProfileNavigationHost) }
    /**
     * A missing extras bundle and a missing username key both give an empty string.
     */
    val usernameExtra =
        lazy { intent.extras?.getString("username", "").orEmpty() }
    val binding = lazy { ActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.value.root)

        with(binding.value.toolbar) {
            tintToolbar(ColorResources.dark_green_200)
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            getSupportActionBar()
            // Elevation is 2 dp converted to pixels for the current screen density.
            ViewCompat.setElevation(this, dpToPx(context, 2).toFloat())
            // Up goes through the back dispatcher, so fragment callbacks such as the bio editor's
            // handle it exactly like the system back button.
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }

        navController.value.addOnDestinationChangedListener(NavDestinationListener(this))

        intent?.let { safeIntent ->
            val openBio = ViewUtils.isTrue(safeIntent.extras?.getBoolean("open_bio", false))
            val openUsername = ViewUtils.isTrue(safeIntent.extras?.getBoolean("open_username", false))

            // Bio wins when both flags are set, since the return skips the username check; either
            // jump happens only while the graph is showing homeEditProfileFragment.
            if (openBio &&
                navController.value.currentDestination?.id ==
                ViewIds.homeEditProfileFragment
            ) {
                navigateToEditDestination(ViewIds.openBioEditFromHome)
                return
            }

            if (openUsername &&
                navController.value.currentDestination?.id ==
                ViewIds.homeEditProfileFragment
            ) {
                navigateToEditDestination(ViewIds.openUsernameEditFromHome)
            }
        }
    }

    /**
     * Navigates with the given action or destination id, then swaps the intent so a later read of
     * its extras finds no open request, only the username.
     */
    fun navigateToEditDestination(
        @IdRes destinationId: Int,
    ) {
        navController.value.navigate(destinationId)
        setIntent(
            newIntent(
                context = this,
                currentUserId = usernameExtra.value,
            ),
        )
    }

    companion object {
        /**
         * Opens the editor for the given user, with no request to open the bio or username screen.
         */
        fun newIntent(context: Context, currentUserId: String): Intent =
            Intent(context, EditProfileActivity::class.java).putExtra("username", currentUserId)

        /** Opens the editor from another screen; origin names that screen (e.g. "settings"). */
        fun editProfileIntent(context: Context, origin: String): Intent =
            Intent(context, EditProfileActivity::class.java).putExtra("origin", origin)
    }
}
