/*
 * Hosts the profile-editing navigation graph under a toolbar whose back arrow finishes the
 * activity. After the layout is set, openFragment reads the open_bio and open_username extras and,
 * while the graph is on its home destination, navigates straight to the bio or username editor.
 * navigateTo then swaps the activity's intent for one carrying only the username, so those extras
 * are not acted on again.
 */
package com.peldarex.elisa.profile.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import db.orFalse
import extensions.DP
import profile.R
import profile.databinding.ActivityEditProfileBinding

@AndroidEntryPoint
class EditProfileActivity : Hilt_EditProfileActivity() {

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The layout must be set before navController is first read, because its lazy lookup finds the
    // NavHostFragment in this layout.
    binding = ActivityEditProfileBinding.inflate(layoutInflater)

    setContentView(binding.root)

    val content = binding.toolbar

    content.toolbar.apply {
      com.bumptech.glide.b.d0(this, R.color.dark_green_200)
      title = getString(R.string.settings_edit_profile)
      setSupportActionBar(this)
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      setNavigationIcon(R.drawable.ic_navigation_back)
      supportActionBar
      ViewCompat.setElevation(this, this.context.DP(CONTENT_DP))
      this.setNavigationOnClickListener {
        finish()
      }
    }

    navController.addOnDestinationChangedListener { controller, destination, arguments ->

    }
    openFragment()
  }

  private fun navigateTo(action: Int) {
    navController.navigate(action)
    // Replaces the launch intent so the deep link is not followed again
    intent = createIntent(this, profileUsername)
  }

  private val navController by lazy {
    (
      supportFragmentManager.findFragmentById(
        R.id.nav_host_fragment,
      ) as NavHostFragment
      ).navController
  }
  /**
   * Falls back to an empty string when the extra is absent, so the rebuilt intent always carries a
   * username entry.
   */
  private val profileUsername by lazy { intent.getStringExtra("username") ?: "" }

  private fun openFragment() {
    intent?.apply {
      val openBio = extras?.getBoolean("open_bio", false)
      val openUsername = extras?.getBoolean("open_username", false)
      // The values are null only when the intent has no extras at all.
      val isBioSelected = openBio.orFalse()
      val isUsernameSelected = openUsername.orFalse()

      // Both branches require the home destination, so nothing happens once the graph has moved
      // elsewhere; when both flags are true, only the bio editor opens.
      if (isBioSelected && navController.currentDestination?.id == R.id.homeEditProfileFragment) {
        navigateTo(R.id.openBioEditFromHome)
      } else if (isUsernameSelected && navController.currentDestination?.id == R.id.homeEditProfileFragment) {
        navigateTo(R.id.openUsernameEditFromHome)
      }
    }
  }

  companion object {
    private const val CONTENT_DP = 2
    const val DEFAULT_INDEX = 0

    /**
     * Opens the editor for the given user, with no request to open the bio or username screen.
     */
    fun createIntent(context: Context, username: String): Intent =
      Intent(context, EditProfileActivity::class.java).putExtra("username", username)
  }

  private lateinit var binding: ActivityEditProfileBinding
}
