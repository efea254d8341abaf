package com.peldarex.android.notification.settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.peldarex.android.R

/**
 * Asks whether to open the system notification settings, since the system blocks this app's
 * notifications: the listener gets true for yes, false for no.
 */
class SettingsPermissionDialog : DialogFragment() {

    private var dialogListener: ((Boolean) -> Unit)? = null

    fun setDialogListener(listener: (Boolean) -> Unit): SettingsPermissionDialog {
        dialogListener = listener
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.notifications_permission_title)
            .setMessage(R.string.would_you_like_to_turn_on_notifications_now)
            .setPositiveButton(R.string.notifications_permission_confirm) { _, _ -> dialogListener?.invoke(true) }
            .setNegativeButton(R.string.notifications_permission_decline) { _, _ -> dialogListener?.invoke(false) }
            .create()
}
