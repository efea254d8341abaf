/*
 * Runs one share action each time it receives a click event, and the integer given when the object
 * is built picks that action. Codes 0 and 1 send the Facebook link content to the fragment's
 * message dialog or share dialog. Code 2 copies the link to the clipboard, 3 sends text to
 * WhatsApp through a chooser, 4 starts email sharing, and any other value uses the plain text
 * share. Every branch reads its data from fragment.shareOptions at the moment of the click, so
 * changes made to the options before a click are picked up.
 */
package app.sharing

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import kotlin.Unit
import app.resources10.StringResources
import app.resources5.MessageBroadcasts
import com.peldarex.elisa.core.util.Sharesheet
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.peldarex.android.sharing.ShareBarFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * The action code is fixed for each instance, and the class keeps no state of its own, so one
 * instance can take any number of repeated click events.
 */
class ShareBarClickConsumer(
    private val view: View,
    private val fragment: ShareBarFragment,
    private val action: Int
) : Consumer<Unit> {


    /**
     * The Unit value carries no data: only action chooses the branch, and nothing is returned to
     * the caller.
     */
    override fun accept(t: Unit) {
        when(action) {
            0 -> {
                val facebookShareContent = fragment.shareOptions.facebookShareContent
                // Nothing happens when there is no Facebook content or ShareDialog.canShow rejects
                // link content, and the null-safe let also skips a missing dialog, so in these
                // cases the user gets no feedback.
                if (facebookShareContent != null && ShareDialog.canShow(ShareLinkContent::class.java)) {
                    fragment.messageDialog?.let { dialog ->
                        dialog.show(facebookShareContent)
                    }
                }
            }
            1 -> {
                val facebookShareContent = fragment.shareOptions.facebookShareContent
                if (facebookShareContent != null && ShareDialog.canShow(ShareLinkContent::class.java)) {
                    // Same checks as code 0, but the content goes to shareDialog instead of
                    // messageDialog.
                    fragment.shareDialog?.let { dialog ->
                        dialog.show(facebookShareContent)
                    }
                }
            }
            2 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                val clipboard = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "url" is only the clip's label; the copied text is copyLink exactly as stored.
                val clip = ClipData.newPlainText("url", fragment.shareOptions.copyLink)
                clipboard.setPrimaryClip(clip)
                MessageBroadcasts.showFragmentToast(fragment, StringResources.copied_to_clipboard)
            }
            3 -> {
                // An empty text shows the generic error toast instead of opening a share with
                // nothing in it.
                if(fragment.shareOptions.whatsAppText.isEmpty()) {
                    MessageBroadcasts.showFragmentToast(fragment, StringResources.unknown_error)
                } else {
                    val message = fragment.shareOptions.whatsAppText
                    try {
                        // the sharesheet has to be initialised before sharing
                        fragment.sharesheet
                        val intent = Sharesheet.createSendIntent("text/plain")
                        intent.setPackage("com.whatsapp")
                        intent.putExtra(Intent.EXTRA_TEXT, message)
                        // Any ActivityNotFoundException thrown from startActivity becomes the same
                        // generic error toast used for empty text.
                        fragment.requireContext().startActivity(Intent.createChooser(intent, null))
                    } catch (e: ActivityNotFoundException) {
                        MessageBroadcasts.showFragmentToast(fragment, StringResources.unknown_error)
                    }
                }
            }
            4 -> {
                // Both the subject and the body must be non-empty; if either is empty, only the
                // error toast appears.
                if(fragment.shareOptions.emailText.isEmpty() || fragment.shareOptions.emailSubject.isEmpty()) {
                    MessageBroadcasts.showFragmentToast(fragment, StringResources.unknown_error)
                } else {
                    // the sharesheet has to be initialised before sharing
                    fragment.sharesheet
                    Sharesheet.shareByEmail(
                        fragment.requireContext(),
                        "",
                        "",
                        fragment.shareOptions.emailSubject,
                        fragment.shareOptions.emailText
                    )
                }
            }
            else -> {
                // Unlike codes 3 and 4, an empty native text is ignored without any toast.
                if(fragment.shareOptions.nativeSharingText.isNotEmpty()) {
                    // the sharesheet has to be initialised before sharing
                    fragment.sharesheet
                    Sharesheet.shareText(fragment.requireContext(), fragment.shareOptions.nativeSharingText)
                }
            }
        }
    }
}
