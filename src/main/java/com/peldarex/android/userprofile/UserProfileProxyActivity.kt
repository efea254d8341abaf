package com.peldarex.android.userprofile

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import app.core.handlers.ActionHandler as UserRemoteRepository
import app.resources10.Layout2 as Layout
import userprofile.UserProfileRedirectCoroutine

/**
 * Starts the redirect for the user id passed in the "extraUserId" extra and
 * finishes right away when no user id is given.
 */
@AndroidEntryPoint
class UserProfileProxyActivity : Hilt_UserProfileProxyActivity() {

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    @Inject
    lateinit var userProfileRepository: UserRemoteRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.activity_user_profile_proxy)
        val extraUserId: String? = intent.getStringExtra("extraUserId")

        // The redirect only starts when an "extraUserId" extra is present. Otherwise the activity
        // finishes at once, so the proxy never stays open with nothing to show.
        if (extraUserId != null) {
            // The redirect runs in lifecycleScope, so it is cancelled if this activity is
            // destroyed before it completes.
            lifecycleScope.launch {
                UserProfileRedirectCoroutine(extraUserId)
            }
        } else {
            finish()
        }
    }
}
