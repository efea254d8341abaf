package com.peldarex.android.login

import android.content.Intent
import android.content.SharedPreferences

/** The address the confirmation screen was opened for ("EXTRA_USER_EMAIL"); empty when absent. */
fun Intent.getExistingEmail(): String = getStringExtra("EXTRA_USER_EMAIL").orEmpty()

/** Whether the confirmation screen runs inside sign-up, as its last launch stored it. */
fun SharedPreferences.isSignupFlow(): Boolean = getBoolean("extra_is_signup_flow", false)

/** Whether the confirmation screen was opened for a change of address ("EXTRA_IS_CHANGE_EMAIL"). */
fun Intent.isChangeEmail(): Boolean = getBooleanExtra("EXTRA_IS_CHANGE_EMAIL", false)
