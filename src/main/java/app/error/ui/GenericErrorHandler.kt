package app.error.ui

import android.content.Context
import android.widget.Toast
import app.resources10.StringResources

/**
 * The screen's fallback for a failure with no error of its own to show: a short "something went
 * wrong" toast.
 */
class GenericErrorHandler(private val context: Context) {

    fun showGenericError() {
        Toast.makeText(context, StringResources.something_went_wrong, Toast.LENGTH_SHORT).show()
    }
}
