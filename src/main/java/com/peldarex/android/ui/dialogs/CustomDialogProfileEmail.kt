/*
 * Shows a dialog with one text field for entering a new email address. The starting email comes
 * from the fragment arguments on first creation and from saved state after recreation.
 * onCreateDialog fills the field, sets email input and a text watcher, and wires OK and Cancel to
 * listeners that receive this fragment, with OK also given the binding.
 */
package com.peldarex.android.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.callbacks.DialogClickListener
import app.listing.ActionClickListener
import account.AccountRepository as EmailChangeService
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import app.textwatch.TextWatcherAdapter
import app.ui.binding4.LayoutViewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

@AndroidEntryPoint
class CustomDialogProfileEmail : Hilt_CustomDialogProfileEmail() {

    @JvmField
    @Inject
    var emailChangeRepository: CoroutineDispatcher? = null

    @JvmField
    @Inject
    var emailChangeService: EmailChangeService? = null

    var initialEmail: String? = null


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Arguments supply the value the first time; after recreation the saved state holds the
        // same key, written in onSaveInstanceState.
        this.initialEmail =
            if (bundle == null) requireArguments().getString("initialEmail") else bundle.getString(
                "initialEmail"
            )
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val view: View = getLayoutInflater().inflate(
            Layout2.dialog_android_change_email,
            null,
            false
        )
        val viewId: Int = ViewIds.settings_change_email_dialog_input
        val frameLayout: EditText? = ViewBindings.findChildViewById(view, viewId)
        // The input field is the layout's only required child, so a missing one fails at once with
        // its resource name.
        if (frameLayout == null) {
            val resourceName: String = view.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val layout: LinearLayout = view as LinearLayout
        // The binding wraps the root layout and the input and is handed to the OK click listener
        // below.
        val binding: LayoutViewBinding = LayoutViewBinding(layout, frameLayout, 11)
        // The text class combined with its email-address variation.
        frameLayout.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        // A null initialEmail leaves the field empty, because TextView treats null text as empty.
        frameLayout.setText(this.initialEmail)
        frameLayout.addTextChangedListener(TextWatcherAdapter(frameLayout, 22))

        title = getString(StringResources.Enter_your_new_email_title)
        customView = layout
        positiveText = getString(StringResources.OK)
        val cancelText: String = getString(StringResources.Cancel)
        // Cancel gets its own listener, and OK is handled by clickListener, which receives the
        // binding and this fragment.
        val negativeListener: DialogClickListener = DialogClickListener(this, 7)
        negativeText = cancelText
        this.negativeListener = negativeListener
        clickListener = ActionClickListener(7, binding, this)
        return super.onCreateDialog(bundle)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the starting email is saved here.
        outState.putString("initialEmail", this.initialEmail)
        super.onSaveInstanceState(outState)
    }

}
