package com.peldarex.android.fenretra

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.resources10.StringResources
import com.peldarex.android.core.customviews.CustomDialogFragment

/** The error dialogs that the block screen shows, each with an OK button. */
object BaseActivity {

    fun showNoNetworkDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, null, StringResources.problem_with_internet_connection, null)
    }

    /** Shows the first error of a failed answer, or [json] when the answer carries none. */
    fun showCommonErrorResponseDialog(fragmentManager: FragmentManager, response: BlockResponse, json: String?) {
        val error = response.body.getErrors().firstOrNull()
        show(fragmentManager, error?.title?.takeIf { it.isNotEmpty() }, StringResources.unknown_error,
            error?.message?.takeIf { it.isNotEmpty() } ?: json)
    }

    fun showErrorDialog(fragmentManager: FragmentManager, code: Int, message: String) {
        show(fragmentManager, null, StringResources.unknown_error, if (code != 0) "$message ($code)" else message)
    }

    private fun show(fragmentManager: FragmentManager, title: String?, fallbackMessage: Int, message: String?) {
        ErrorDialog().apply {
            arguments = bundleOf(KEY_FALLBACK_MESSAGE to fallbackMessage)
            this.title = title
            this.message = message
        }.show(fragmentManager, "BlockUserError")
    }

    private const val KEY_FALLBACK_MESSAGE = "fallback_message"

    /** Fills a missing message from the string resource in its arguments, and the OK button. */
    class ErrorDialog : CustomDialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            if (message == null) message = getString(requireArguments().getInt(KEY_FALLBACK_MESSAGE))
            if (positiveText == null) positiveText = getString(StringResources.OK)
            return super.onCreateDialog(savedInstanceState)
        }
    }
}
