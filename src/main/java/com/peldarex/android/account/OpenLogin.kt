package com.peldarex.android.account

import android.app.Activity
import android.content.Intent
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.ui.login.LoginOrRegisterActivity

/**
 * Opens the login screen with the entered email filled in; [flags] are added when not 0. This
 * version's login screen reads only the email, so the sign-up type, password, tokens, source and
 * consent choices are not passed on.
 */
@Suppress("UNUSED_PARAMETER")
fun openLogin(
    activity: Activity,
    signUpType: SignUpType,
    email: String?,
    password: String?,
    fbToken: String?,
    googleToken: String?,
    flags: Int,
    source: String,
    marketingEmailChecked: Boolean,
    locationChecked: Boolean,
    allowPhoneCallChecked: Boolean
) {
    val intent = Intent(activity, LoginOrRegisterActivity::class.java)
        .putExtra("extra-prefill-email", email.orEmpty())
    if (flags != 0) intent.addFlags(flags)
    activity.startActivity(intent)
}
