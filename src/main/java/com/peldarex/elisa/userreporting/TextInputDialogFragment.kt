/*
 * Collects a free-text explanation for a user report and passes it on to the confirmation step.
 * The fragment listens to its own EditText and keeps the latest text in message. It enables the
 * positive button only once the text is long enough. When that button is pressed, onClick writes
 * message into the host ItemDialogActivity and opens UserReportingConfirmationDialogFragment. The
 * button reference exists only after onShow, so afterTextChanged treats it as optional.
 */
package com.peldarex.elisa.userreporting

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import callbacks.TextInputCallbacks
import clicklisteners.CancelClickListener
import com.peldarex.elisa.dialog.ItemDialogActivity
import app.resources10.StringResources as IapStringResIds

class TextInputDialogFragment : DialogFragment(), TextWatcher, DialogInterface.OnClickListener,
    DialogInterface.OnShowListener {

    private var messageInput: EditText? = null
    private var positiveButton: Button? = null
    private var callbacks: TextInputCallbacks? = null
    /**
     * Holds the latest text from the input. It starts empty and is restored in onCreate when saved
     * state holds KEY_INPUT.
     */
    private var message = ""

    override fun afterTextChanged(s: Editable) {
        message = s.toString()
        // The button needs at least four characters: "abc" leaves it disabled and "abcd" enables
        // it. Before onShow, positiveButton is still null and this step does nothing.
        positiveButton?.isEnabled = s.toString().length > 3
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement TextInputCallbacks fails here with a NullPointerException
        // rather than later in onClick.
        callbacks = context as? TextInputCallbacks
            ?: throw NullPointerException("Activity has to implement TextInputDialogFragment.Callbacks!")
    }

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        messageInput?.let {
            callbacks?.let { callback ->
                val activity = callback as ItemDialogActivity
                activity.reportUserMessage = message
                UserReportingConfirmationDialogFragment()
                    .show(activity.supportFragmentManager, "confirmReportUser")
            }
        }
        // Runs whether or not the confirmation dialog was opened.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        message = savedInstanceState?.getString(KEY_INPUT) ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        messageInput = EditText(requireContext()).apply {
            setTextColor(Color.BLACK)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setMinLines(2)
            addTextChangedListener(this@TextInputDialogFragment)
            requestFocus()
        }

        val dialog = AlertDialog.Builder(requireContext())
            .setCancelable(true)
            .setTitle(IapStringResIds.Please_describe_your_reason_here)
            .setView(messageInput)
            .setPositiveButton(IapStringResIds.OK, this)
            .setNegativeButton(IapStringResIds.Cancel, CancelClickListener(19))
            .create()
        // AlertDialog buttons can only be fetched once the dialog is shown, so the button is
        // captured in onShow.
        dialog.setOnShowListener(this)
        return dialog
    }

    override fun onShow(dialogInterface: DialogInterface) {
        positiveButton = (dialogInterface as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
        // Starts disabled because the field starts empty; each edit re-evaluates it in
        // afterTextChanged.
        positiveButton?.isEnabled = false
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    companion object {

        private const val KEY_INPUT = "inputMessage"
    }
}
