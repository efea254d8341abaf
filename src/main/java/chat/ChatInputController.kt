/*
 * Runs the chat input bar of an item dialog: the init block finds the views, throttles send clicks
 * into ChatInputConsumer, builds the attachment menu and subscribes to text changes. As the user
 * types, the word under the cursor is located and painted red when it holds an email address and
 * the tutorial state is ENTERED, and black otherwise. Length checks compare trimmed text against
 * integer resources.
 */
package chat

import com.jakewharton.rxbinding4.view.clicks
import app.adapter.CallbackAdapter
import android.text.TextUtils
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.common.entity.PayPalEmailTutorialState
import com.peldarex.android.dialog.ItemDialogActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import app.resources.DimenResourceIds
import app.resources.StringResources
import app.resources.ViewIds
import db.LifecycleDisposables as DisposableBinder
import com.jakewharton.rxbinding4.widget.textChanges
import app.textwatch.TextWatcherAdapter
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class ChatInputController internal constructor(val root: View, val activity: ItemDialogActivity) {
    val profileImage: ImageView
    val inputLayout: TextInputLayout
    val attachmentButton: ImageButton
    val disposables = CompositeDisposable()
    val editText: TextInputEditText
    val attachmentMenu: PopupMenu
    /**
     * currentWord and the highlight bounds describe the space-delimited word last found by
     * updateCurrentWord; the end index is exclusive.
     */
    var currentWord = ""
    var highlightStart = 0
    var highlightEnd = 0
    /**
     * Text length at the last tutorial update, used to skip repeats.
     */
    var lastLength = 0

    fun onTutorialStateChanged(state: PayPalEmailTutorialState) {
        val originText = editText.text.toString()
        // A change that keeps the length, such as the recoloring replace, is not processed again.
        if (lastLength != originText.length) {
            lastLength = originText.length
            updateCurrentWord(editText.selectionStart, originText)
            if (state === PayPalEmailTutorialState.ENTERED) {
                highlightCurrentWord()
            } else {
                resetWordHighlight()
            }

            // handles the case that only a space is entered
            if (editText.selectionStart > 0 && originText[editText.selectionStart - 1].toString() == " ") {
                updateCurrentWord(editText.selectionStart - 1, originText)
                if (state === PayPalEmailTutorialState.ENTERED) {
                    highlightCurrentWord()
                } else {
                    resetWordHighlight()
                }
            }
        }
    }

    /**
     * Replaces the current span with the same word in black; HTML encoding keeps characters such
     * as < from being read as markup.
     */
    fun resetWordHighlight() {
        editText.text?.replace(
            highlightStart,
            highlightEnd,
            HtmlCompat.fromHtml(
                String.format("<font color='%s'>%s</font>", "#000000", TextUtils.htmlEncode(currentWord)),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
    }

    fun isTooLong(message: CharSequence): Boolean {
        return message.toString().trim { it <= ' ' }.length > root.resources
            .getInteger(DimenResourceIds.default_message_max_length)
    }

    /**
     * Both limits apply to the trimmed text, e.g. with a minimum of 2, "  a " trims to "a" of
     * length 1 and fails.
     */
    fun isLongEnough(message: CharSequence): Boolean {
        return !isTooLong(message) && message.toString().trim { it <= ' ' }.length >= root.resources
            .getInteger(DimenResourceIds.default_message_min_length)
    }

    companion object {
        @JvmStatic
        fun containsEmail(text: CharSequence?): Boolean {
            var containsEmail = false
            if (text != null) {
                try {
                    val body = text.toString()
                    // Removes literal backslash-r and backslash-n sequences and real line breaks,
                    // because the dot in the wrapping .* stops at line breaks and matches() needs
                    // the whole text.
                    val subject = Pattern.compile("\\\\r\\\\n|\\\\r|\\\\n|\\n|\\r")
                        .matcher(body).replaceAll("")
                    // Wrapping the email pattern in .* on both sides makes matches() find an
                    // address anywhere in the text.
                    containsEmail = Pattern
                        .compile(".*" + Patterns.EMAIL_ADDRESS.pattern() + ".*")
                        .matcher(subject).matches()
                } catch (throwable: Exception) {
                }
            }

            return containsEmail
        }
    }

    fun highlightCurrentWord() {
        if (containsEmail(currentWord)) {
            editText.text?.replace(
                highlightStart,
                highlightEnd,
                HtmlCompat.fromHtml(
                    String.format("<font color='%s'>%s</font>", "#FF0000", TextUtils.htmlEncode(currentWord)),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            )
        } else {
            resetWordHighlight()
        }
    }

    /**
     * length is a cursor index: the scan walks left to the character after the nearest space, or
     * to 0, and the end is the next space at or after the index, or the text end. With index 0 the
     * loop is skipped and start clamps to 0.
     */
    fun updateCurrentWord(length: Int, text: String) {
        var start = length - 1
        while (start > -1) {
            if (text[start].toString() == " ") {
                start += 1
                break
            }
            start -= 1
        }

        if (start < 0) {
            start = 0
        }

        highlightStart = start
        highlightEnd = text.indexOf(" ", length)

        if (highlightEnd < 0) {
            highlightEnd = text.length
        }
        currentWord = text.substring(highlightStart, highlightEnd)
    }

    fun showLengthError() {
        val minLength: String = inputLayout.resources.getInteger(DimenResourceIds.default_message_min_length).toString()
        val maxLength: String = inputLayout.resources.getInteger(DimenResourceIds.default_message_max_length).toString()

        inputLayout.isErrorEnabled = true
        inputLayout.error = inputLayout.context.getString(StringResources.error_chat_message_characters, minLength, maxLength)
    }

    init {
        profileImage = root.findViewById(ViewIds.chat_input_profileimg)
        inputLayout = root.findViewById(ViewIds.chat_input_layout)

        val sendButton: ImageButton = root.findViewById(ViewIds.chat_input_sendbtn)
        val owner = sendButton.context as? LifecycleOwner
        // Clicks within 2000 ms of an accepted one are dropped before reaching the send consumer.
        val sendDisposable = sendButton.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe(ChatInputConsumer(sendButton, this))
        DisposableBinder.bindTo(sendDisposable, owner)

        attachmentButton = root.findViewById<ImageButton>(ViewIds.chat_input_attachment_button)
        attachmentMenu = PopupMenu(attachmentButton.context, attachmentButton)
        attachmentMenu.gravity = Gravity.END
        val menuRoot = attachmentMenu.menu
        menuRoot.add(1, 1, 1, StringResources.dialog_attach_media_location_option_title)
        menuRoot.add(2, 2, 2, StringResources.dialog_attach_media_image_option_title)
        attachmentMenu.setOnMenuItemClickListener(CallbackAdapter(this, 18))
        // editText is assigned only after the send subscription; that consumer reads it only on a
        // click.
        editText = root.findViewById(ViewIds.chat_input_edittext)


        // Changes after the initial value are mapped by TextChangeHandler and fed to the
        // email-mode consumer, which casts each mapped value to Boolean.
        disposables.add(
            ObservableMap(
                editText.textChanges().skipInitialValue(),
                TextChangeHandler(this)
            )
                .subscribe(ChatInputConsumer(this))
        )
        // A second subscription uses TextChangeHandler directly as the consumer of the same
        // changes.
        disposables.add(
            editText.textChanges().skipInitialValue()
                .subscribe(TextChangeHandler(this))
        )
        editText.addTextChangedListener(TextWatcherAdapter(this, 14))
    }
}
