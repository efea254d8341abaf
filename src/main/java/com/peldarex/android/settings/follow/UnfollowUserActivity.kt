package com.peldarex.android.settings.follow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resources.R

/**
 * Asks whether to unfollow a user. Confirming ends with RESULT_OK and [VAL_UNFOLLOWED] under
 * [KEY_FOLLOWER_COUNT_RESULT]; the list that opened it then unfollows. Cancelling just closes.
 */
class UnfollowUserActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val name = intent.getStringExtra(EXTRA_USER_NAME)
    MaterialAlertDialogBuilder(this)
      .setTitle(getString(R.string.unfollow_dialog_title, name))
      .setPositiveButton(R.string.Unfollow) { _, _ ->
        setResult(RESULT_OK, Intent().putExtra(KEY_FOLLOWER_COUNT_RESULT, VAL_UNFOLLOWED))
        finish()
      }
      .setNegativeButton(R.string.Cancel) { _, _ -> finish() }
      .setOnCancelListener { finish() }
      .show()
  }

  companion object {
    const val EXTRA_USER_NAME = "user_name"

    fun getUnfollowIntent(context: Context, user: Bundle): Intent =
      Intent(context, UnfollowUserActivity::class.java).putExtras(user)
  }
}
